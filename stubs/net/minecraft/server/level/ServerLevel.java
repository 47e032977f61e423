// Stand-in for Minecraft 1.20.1: the server's level, with saved data and scheduled block ticks. Creating one loads it:
// LevelEvent.Load is posted on the Forge bus.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;

public class ServerLevel extends Level {
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	private final RandomSource random = new RandomSource() {
	};
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	private long gameTime;

	public ServerLevel() {
		super(false);
		MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(this));
	}

	/** getDataStorage */
	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/** A block keeps one pending tick per position: a second request for the same one is dropped. */
	@Override
	public void m_186460_(BlockPos pos, Block block, int delay) {
		for (ScheduledTick tick : scheduledTicks)
			if (tick.pos.equals(pos) && tick.block == block)
				return;
		scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
	}

	/** Advances the game by that many ticks, running each scheduled tick that falls due while its block is still there. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			gameTime++;
			List<ScheduledTick> due = scheduledTicks.stream().filter(tick -> tick.time <= gameTime).toList();
			scheduledTicks.removeAll(due);
			for (ScheduledTick tick : due) {
				BlockState state = m_8055_(tick.pos);
				if (state.m_60734_() == tick.block)
					tick.block.m_213897_(state, this, tick.pos, random);
			}
		}
	}

	public long getGameTime() {
		return gameTime;
	}

	private record ScheduledTick(BlockPos pos, Block block, long time) {
	}
}
