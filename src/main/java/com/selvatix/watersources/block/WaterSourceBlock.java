package com.selvatix.watersources.block;

import com.selvatix.watersources.network.WatersourcesModVariables;
import com.selvatix.watersources.procedures.WaterSourceRightClickProcedure;

import java.util.function.ToDoubleFunction;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

/**
 * What the five water source tiers share: every TN_tick ticks a source adds TN_value mB of water
 * to its own tank, then runs its tier's transfer to the block above. Each tier names its own
 * variables, transfer and block entity.
 */
public abstract class WaterSourceBlock extends Block implements EntityBlock {
	/** A tier's item is tinted with the default water colour, as no position is known. */
	protected static final int ITEM_WATER_COLOR = 4159204;
	/**
	 * Read through these functions on every tick rather than stored once, so a config loaded later
	 * takes effect at the next schedule.
	 */
	private final ToDoubleFunction<WatersourcesModVariables.MapVariables> tick;
	private final ToDoubleFunction<WatersourcesModVariables.MapVariables> value;
	private final Transfer transfer;

	protected WaterSourceBlock(ToDoubleFunction<WatersourcesModVariables.MapVariables> tick, ToDoubleFunction<WatersourcesModVariables.MapVariables> value, Transfer transfer) {
		super(BlockBehaviour.Properties.m_284310_());
		this.tick = tick;
		this.value = value;
		this.transfer = transfer;
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.m_6807_(blockstate, world, pos, oldState, moving);
		// Schedules the first tick when the block is placed; without it the source never ticks.
		// The double is cut to whole ticks: 20.9 becomes 20.
		world.m_186460_(pos, this, (int) tick.applyAsDouble(WatersourcesModVariables.MapVariables.get(world)));
	}

	/** Water that does not fit in the tank is not added. */
	@Override
	public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213897_(blockstate, world, pos, random);
		// Fetched once, so the fill and the reschedule below use the same values.
		WatersourcesModVariables.MapVariables variables = WatersourcesModVariables.MapVariables.get(world);
		BlockEntity blockEntity = world.m_7702_(pos);
		// Cut to whole mB: 250.7 becomes 250. A value of 0 adds nothing.
		int amount = (int) value.applyAsDouble(variables);
		if (blockEntity != null)
			blockEntity.getCapability(ForgeCapabilities.FLUID_HANDLER, null).ifPresent(capability -> capability.fill(new FluidStack(Fluids.f_76193_, amount), IFluidHandler.FluidAction.EXECUTE));
		// Runs after the fill, so the transfer already sees this tick's water.
		transfer.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
		// Reschedules itself each time; dropping this stops production after one tick.
		world.m_186460_(pos, this, (int) tick.applyAsDouble(variables));
	}

	/** A right click shows the tank's fill, or takes or pours a bucket of water. */
	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		WaterSourceRightClickProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
		// SUCCESS whatever the procedure did.
		return InteractionResult.SUCCESS;
	}

	/** A tier block takes the water colour of its position; -1 where there is none. */
	protected static int waterColor(BlockState blockstate, @Nullable BlockAndTintGetter world, @Nullable BlockPos pos, int index) {
		// The tint index is ignored, so every tinted layer gets the same colour.
		return world != null && pos != null ? BiomeColors.m_108811_(world, pos) : -1;
	}

	/** A tier's TankTNProcedure. */
	@FunctionalInterface
	protected interface Transfer {
		/**
		 * The block's integer coordinates, passed as doubles.
		 */
		void execute(LevelAccessor world, double x, double y, double z);
	}
}
