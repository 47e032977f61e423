/*
 * Right clicks a tier 2 source with an empty hand, an empty bucket or a water bucket, and checks
 * the message, the held item and the water left. Before each test a fresh world gets a tier 2
 * source at SOURCE and a new player. The click helper empties the tank, refills it to the given
 * amount, puts the item in slot 0 and uses it on the source.
 */
package com.selvatix.watersources;

import static com.selvatix.watersources.Game.SOURCE;
import static com.selvatix.watersources.Game.fill;
import static com.selvatix.watersources.Game.place;
import static com.selvatix.watersources.Game.water;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.selvatix.watersources.init.WatersourcesModBlocks;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Right clicks on a tier 2 source (4000 mB). */
class RightClickTest {
	@TempDir
	Path gameDir;
	ServerLevel world;
	Player player;

	@BeforeEach
	void placeASource() throws Exception {
		world = Game.start(gameDir);
		place(world, SOURCE, WatersourcesModBlocks.WATER_SOURCE_TIER_2);
		player = new Player(world);
	}

	/** Clicks with the held item in the selected slot on the source holding that much water; the message shown last. */
	private String click(int water, Item held) {
		// Draining the full 4000 mB first empties the tank, so the fill that follows sets the
		// level exactly instead of adding to the previous click's water.
		world.m_7702_(SOURCE).getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(tank -> tank.drain(4000, IFluidHandler.FluidAction.EXECUTE));
		fill(world, SOURCE, water);
		// Cleared so that a click which shows nothing returns null instead of an earlier message.
		player.lastMessage = null;
		player.items.set(0, new ItemStack(held));
		// Every click reports SUCCESS, including those that move no water.
		assertEquals(InteractionResult.SUCCESS, player.useItemOn(SOURCE));
		return player.lastMessage == null ? null : player.lastMessage.getString();
	}

	@Test
	void emptyHandsShowTheFillInMbThenInBuckets() {
		assertEquals("500mb of 4b", click(500, Items.AIR));
		// 2500 mB is shown in buckets as 2.5b, while 500 mB stays in mb.
		assertEquals("2.5b of 4b", click(2500, Items.AIR));
	}

	@Test
	void aBucketTakesOneBucketOfWaterOnlyWhenThereIsOne() {
		click(2000, Items.f_42446_);
		assertEquals(Items.f_42447_, player.m_21205_().m_41720_());
		assertEquals(1000, water(world, SOURCE));

		// With only 500 mB there is no full bucket to take, so the fill is shown and both the
		// bucket and the tank stay as they were.
		assertEquals("500mb of 4b", click(500, Items.f_42446_));
		assertEquals(Items.f_42446_, player.m_21205_().m_41720_());
		assertEquals(500, water(world, SOURCE));
	}

	@Test
	void aWaterBucketPoursOneBucketOnlyWhenItFits() {
		assertNull(click(1000, Items.f_42447_));
		assertEquals(Items.f_42446_, player.m_21205_().m_41720_());
		assertEquals(2000, water(world, SOURCE));

		// 3500 + 1000 would pass the 4000 mB capacity, so nothing is poured and the fill is shown
		// instead.
		assertEquals("3.5b of 4b", click(3500, Items.f_42447_));
		assertEquals(Items.f_42447_, player.m_21205_().m_41720_());
		assertEquals(3500, water(world, SOURCE));
	}

	@Test
	void nothingChangesHandsWithSomethingInTheOffHand() {
		player.offhand = new ItemStack(Items.f_42446_);
		click(2000, Items.f_42446_);
		assertEquals(Items.f_42446_, player.m_21205_().m_41720_());
		assertEquals(2000, water(world, SOURCE));
	}

	@Test
	void inCreativeBucketsMoveWaterAndStayAsTheyAre() {
		player.m_150110_().f_35937_ = true;
		click(2000, Items.f_42446_);
		assertEquals(1000, water(world, SOURCE));
		assertEquals(Items.f_42446_, player.m_21205_().m_41720_());
		click(1000, Items.f_42447_);
		assertEquals(2000, water(world, SOURCE));
		assertEquals(Items.f_42447_, player.m_21205_().m_41720_());
	}
}
