/*
 * Keeps ten production numbers, a tick interval and an amount for each of five tiers. On a server
 * level they come from saved data under DATA_NAME and are written and read under the same ten
 * keys. Code that is not on a server level gets one shared in-memory instance instead.
 */
package com.selvatix.watersources.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The world variables of the mod.
 */
public class WatersourcesModVariables {
	/**
	 * Each tier's production, saved with the world: every TN_tick ticks a tier N source makes
	 * TN_value mB of water.
	 */
	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "watersources_mapvars";
		/** Stands in on a client, which has no saved data of its own. */
		private static final MapVariables clientSide = new MapVariables();
		/**
		 * All ten start at 0 until the config or saved data sets them, so a tier would add 0 mB.
		 */
		public double T1_tick = 0;
		public double T1_value = 0;
		public double T2_tick = 0;
		public double T2_value = 0;
		public double T3_tick = 0;
		public double T3_value = 0;
		public double T4_tick = 0;
		public double T4_value = 0;
		public double T5_tick = 0;
		public double T5_value = 0;

		/**
		 * The loader that get passes along with MapVariables::new; it fills every field from the
		 * tag.
		 */
		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		public void read(CompoundTag nbt) {
			T1_tick = nbt.m_128459_("T1_tick");
			T1_value = nbt.m_128459_("T1_value");
			T2_tick = nbt.m_128459_("T2_tick");
			T2_value = nbt.m_128459_("T2_value");
			T3_tick = nbt.m_128459_("T3_tick");
			T3_value = nbt.m_128459_("T3_value");
			T4_tick = nbt.m_128459_("T4_tick");
			T4_value = nbt.m_128459_("T4_value");
			T5_tick = nbt.m_128459_("T5_tick");
			T5_value = nbt.m_128459_("T5_value");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			// Each key here must match one that read uses, or the value is lost across a save and
			// load.
			nbt.m_128347_("T1_tick", T1_tick);
			nbt.m_128347_("T1_value", T1_value);
			nbt.m_128347_("T2_tick", T2_tick);
			nbt.m_128347_("T2_value", T2_value);
			nbt.m_128347_("T3_tick", T3_tick);
			nbt.m_128347_("T3_value", T3_value);
			nbt.m_128347_("T4_tick", T4_tick);
			nbt.m_128347_("T4_value", T4_value);
			nbt.m_128347_("T5_tick", T5_tick);
			nbt.m_128347_("T5_value", T5_value);
			return nbt;
		}

		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level)
				return level.m_8895_().m_164861_(MapVariables::load, MapVariables::new, DATA_NAME);
			// Every non-server LevelAccessor shares this one instance, so a write from one client
			// level is seen by all of them.
			return clientSide;
		}
	}
}
