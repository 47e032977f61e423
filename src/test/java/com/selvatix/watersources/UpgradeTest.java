/*
 * Sneak-uses upgrade items on freshly placed sources and checks the block that results, the water
 * kept and the items used. The player sneaks from the start of each test. The use helper clears
 * SOURCE to air, places the given tier, puts 1500 mB in it and hands the player two upgrades
 * before using them. A wrong tier, or a player who is not sneaking, leaves everything as it was.
 */
package com.selvatix.watersources;

import static com.selvatix.watersources.Game.SOURCE;
import static com.selvatix.watersources.Game.fill;
import static com.selvatix.watersources.Game.place;
import static com.selvatix.watersources.Game.water;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selvatix.watersources.init.WatersourcesModBlocks;
import com.selvatix.watersources.init.WatersourcesModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpgradeTest {
	@TempDir
	Path gameDir;
	ServerLevel world;
	Player player;

	@BeforeEach
	void start() throws Exception {
		world = Game.start(gameDir);
		player = new Player(world);
		player.setShiftKeyDown(true);
	}

	/** Sneak-uses two upgrades of a kind on a fresh source of that tier holding 1500 mB. */
	private InteractionResult use(RegistryObject<Item> upgrade, RegistryObject<Block> tier) {
		// Air first, so each call builds a new block entity at SOURCE, even when the loop has just
		// upgraded the block there.
		world.m_7731_(SOURCE, Blocks.AIR.m_49966_(), 3);
		place(world, SOURCE, tier);
		fill(world, SOURCE, 1500);
		// Two in the stack, so one used shows as a count of 1 instead of an empty hand.
		player.items.set(0, new ItemStack(upgrade.get(), 2));
		return player.useItemOn(SOURCE);
	}

	@Test
	void eachUpgradeTurnsItsTierIntoTheNextKeepingTheWater() {
		List<RegistryObject<Item>> upgrades = List.of(WatersourcesModItems.IRON_UPGRADE, WatersourcesModItems.GOLD_UPGRADE, WatersourcesModItems.DIAMOND_UPGRADE,
				WatersourcesModItems.NETHERITE_UPGRADE);
		List<RegistryObject<Block>> tiers = List.of(WatersourcesModBlocks.WATER_SOURCE_TIER_1, WatersourcesModBlocks.WATER_SOURCE_TIER_2, WatersourcesModBlocks.WATER_SOURCE_TIER_3,
				WatersourcesModBlocks.WATER_SOURCE_TIER_4, WatersourcesModBlocks.WATER_SOURCE_TIER_5);
		for (int i = 0; i < upgrades.size(); i++) {
			assertEquals(InteractionResult.SUCCESS, use(upgrades.get(i), tiers.get(i)));
			// The tiers list is one longer than the upgrades list, so upgrade i gives tier i + 1:
			// iron makes tier 2 and netherite makes tier 5.
			assertEquals(tiers.get(i + 1).get(), world.m_8055_(SOURCE).m_60734_());
			assertEquals(1500, water(world, SOURCE));
			assertEquals(1, player.m_21205_().getCount());
		}
	}

	@Test
	void theUpgradedSourceProducesAtItsNewTiersRate() {
		use(WatersourcesModItems.IRON_UPGRADE, WatersourcesModBlocks.WATER_SOURCE_TIER_1);
		world.tick(4);
		assertEquals(1500 + 250, water(world, SOURCE));
		world.tick(1);
		// Tier 2 produces 250 every 4 ticks by default, so the fifth tick adds nothing, where tier
		// 1's 5-tick interval would have added 125.
		assertEquals(1500 + 250, water(world, SOURCE));
	}

	@Test
	void nothingChangesOnAnotherTierOrWithoutSneaking() {
		assertEquals(InteractionResult.PASS, use(WatersourcesModItems.GOLD_UPGRADE, WatersourcesModBlocks.WATER_SOURCE_TIER_1));
		assertEquals(WatersourcesModBlocks.WATER_SOURCE_TIER_1.get(), world.m_8055_(SOURCE).m_60734_());
		assertEquals(2, player.m_21205_().getCount());

		player.setShiftKeyDown(false);
		player.items.set(0, new ItemStack(WatersourcesModItems.IRON_UPGRADE.get(), 2));
		// Without sneaking, the item's use-on handler is called directly with a hit at SOURCE.
		UseOnContext context = new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(SOURCE));
		assertEquals(InteractionResult.PASS, WatersourcesModItems.IRON_UPGRADE.get().m_6225_(context));
		assertEquals(WatersourcesModBlocks.WATER_SOURCE_TIER_1.get(), world.m_8055_(SOURCE).m_60734_());
		assertEquals(2, player.m_21205_().getCount());
	}
}
