/*
 * Runs the mod without a real game: it loads the mod into a temporary folder and prints what was
 * registered, the creative tab and the config text. It then drives one ServerLevel and one Player
 * through ticking, right clicks, upgrades, tooltips and tints. The world and the player are shared
 * by every later step, so blocks placed earlier stay in place and the player keeps sneaking once
 * set. Tank amounts are always read through the water helper.
 */
package com.selvatix.watersources.example;

import com.selvatix.watersources.WatersourcesMod;
import com.selvatix.watersources.init.WatersourcesModBlocks;
import com.selvatix.watersources.init.WatersourcesModItems;
import com.selvatix.watersources.init.WatersourcesModTabs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Plays the game's part: loads the mod into a fresh game folder, as Forge does, and shows what it
 * registered and the config it wrote, then opens a world and uses each block and item.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// A new temporary folder on each run, so nothing from an earlier run is in it.
		Path gameDir = Files.createTempDirectory("watersources-game");
		ModLoader.load(WatersourcesMod.class, gameDir);

		print("blocks", ForgeRegistries.BLOCKS);
		print("items", ForgeRegistries.ITEMS);
		print("block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
		CreativeModeTab tab = WatersourcesModTabs.WATER_SOURCES.get();
		System.out.println("creative tab " + tab.getDisplayName().getString() + ", icon " + tab.getIconItem() + ": " + tab.getDisplayItems());
		Path config = gameDir.resolve("config/water_sources.json");
		System.out.println("config " + config + ":\n" + Files.readString(config));

		ServerLevel world = new ServerLevel();
		// Tier 2 sits one block above tier 1, and the cauldron one block above tier 3, because
		// each source's transfer acts on the block above it.
		BlockPos tier1 = new BlockPos(0, 64, 0), tier2 = new BlockPos(0, 65, 0), tier3 = new BlockPos(2, 64, 0), cauldron = new BlockPos(2, 65, 0);
		world.m_7731_(tier1, WatersourcesModBlocks.WATER_SOURCE_TIER_1.get().m_49966_(), 3);
		world.m_7731_(tier2, WatersourcesModBlocks.WATER_SOURCE_TIER_2.get().m_49966_(), 3);
		world.m_7731_(tier3, WatersourcesModBlocks.WATER_SOURCE_TIER_3.get().m_49966_(), 3);
		world.m_7731_(cauldron, Blocks.f_50256_.m_49966_(), 3);
		System.out.println("a tier 1 source under a tier 2 source; a tier 3 source under an empty cauldron");
		// Four rounds of tick(3) give four readings, so the tanks and the cauldron can be seen
		// changing between them.
		for (int round = 0; round < 4; round++) {
			world.tick(3);
			System.out.println("after " + world.getGameTime() + " ticks: tier 1 " + water(world, tier1) + " mB, tier 2 above it " + water(world, tier2) + " mB, tier 3 "
					+ water(world, tier3) + " mB under " + world.m_8055_(cauldron));
		}

		Player player = new Player(world);
		// Starts empty-handed with Items.AIR, then tries two other held items on the same tier 2
		// source, whose tank these clicks may change.
		for (Item held : List.of(Items.AIR, Items.f_42446_, Items.f_42447_)) {
			player.items.set(player.selected, new ItemStack(held));
			// Cleared before each click, so a message from the previous item is not reported
			// again.
			player.lastMessage = null;
			player.useItemOn(tier2);
			System.out.println("right click on the tier 2 source with " + held + ": message " + (player.lastMessage == null ? "none" : "\"" + player.lastMessage.getString() + "\"")
					+ ", now holding " + player.m_21205_() + ", tank " + water(world, tier2) + " mB");
		}

		BlockPos upgraded = new BlockPos(4, 64, 0), other = new BlockPos(6, 64, 0);
		world.m_7731_(upgraded, WatersourcesModBlocks.WATER_SOURCE_TIER_1.get().m_49966_(), 3);
		world.m_7731_(other, WatersourcesModBlocks.WATER_SOURCE_TIER_1.get().m_49966_(), 3);
		// The 1500 mB fit in tier 1's 2000 mB tank, and the upgrade procedure carries this amount
		// into each new tank, first 4000 mB and then 8000 mB.
		world.m_7702_(upgraded).getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(tank -> tank.fill(new FluidStack(Fluids.f_76193_, 1500), IFluidHandler.FluidAction.EXECUTE));
		// The upgrade procedure returns false unless the player sneaks, so sneaking is set once
		// before all three attempts.
		player.setShiftKeyDown(true);
		sneakUse(player, WatersourcesModItems.IRON_UPGRADE.get(), upgraded);
		sneakUse(player, WatersourcesModItems.GOLD_UPGRADE.get(), upgraded);
		// The diamond upgrade expects a tier 3 block, but other is still tier 1, so the upgrade
		// procedure changes nothing here.
		sneakUse(player, WatersourcesModItems.DIAMOND_UPGRADE.get(), other);

		for (boolean shift : new boolean[] { false, true }) {
			Screen.setShiftDown(shift);
			for (Item item : List.of(WatersourcesModItems.WATER_SOURCE_TIER_3.get(), WatersourcesModItems.IRON_UPGRADE.get())) {
				List<Component> tooltip = new ArrayList<>();
				// Whatever handlers listen for ItemTooltipEvent on the Forge bus add their lines
				// to this list.
				MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item), tooltip));
				System.out.println("tooltip of " + item + (shift ? " with" : " without") + " shift: " + tooltip.stream().map(Component::getString).toList());
			}
		}
		world.setWaterColor(0x2E6FA8);
		// The block's tint comes from WaterSourceBlock.waterColor with a world and a position. The
		// item's tint is the fixed 4159204, which %06X prints as 3F76E4.
		System.out.printf("tints: the tier 2 block in a biome with water colour #2E6FA8 is #%06X, a tier's item #%06X%n", ModLoader.blockColors.getColor(world.m_8055_(tier2), world, tier2, 0),
				ModLoader.itemColors.getColor(new ItemStack(WatersourcesModItems.WATER_SOURCE_TIER_2.get()), 0));
	}

	/**
	 * Puts a stack of one upgrade in the selected slot, so a successful upgrade, which uses one
	 * up, leaves a count of 0.
	 */
	private static void sneakUse(Player player, Item upgrade, BlockPos pos) {
		player.items.set(player.selected, new ItemStack(upgrade));
		InteractionResult result = player.useItemOn(pos);
		System.out.println("sneak-use " + upgrade + ": " + result + ", the block is now " + player.m_9236_().m_8055_(pos) + " holding " + water(player.m_9236_(), pos)
				+ " mB, upgrades left in hand " + player.m_21205_().getCount());
	}

	/**
	 * Returns the amount in tank 0, or 0 when the block entity offers no fluid handler. The lookup
	 * is used without a null check, so pos must hold a block entity.
	 */
	private static int water(LevelAccessor world, BlockPos pos) {
		AtomicInteger amount = new AtomicInteger();
		world.m_7702_(pos).getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(tank -> amount.set(tank.getFluidInTank(0).getAmount()));
		return amount.get();
	}

	private static void print(String what, IForgeRegistry<?> registry) {
		// Keeps only keys in the watersources namespace, so vanilla entries in the same registry
		// are left out.
		var names = registry.getKeys().stream().filter(name -> name.namespace().equals("watersources")).toList();
		System.out.println(names.size() + " " + what + ": " + names);
	}
}
