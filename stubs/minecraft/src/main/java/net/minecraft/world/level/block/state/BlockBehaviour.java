// Stand-in for Minecraft's BlockBehaviour: block settings and the state hooks a block overrides.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
	protected final boolean replaceable;

	protected BlockBehaviour(Properties proprietes) {
		replaceable = proprietes.replaceable;
	}

	protected BlockState rotate(BlockState etat, Rotation rotation) {
		return etat;
	}

	protected BlockState mirror(BlockState etat, Mirror miroir) {
		return etat;
	}

	protected RenderShape getRenderShape(BlockState etat) {
		return RenderShape.MODEL;
	}

	/** Only `replaceable` matters to the stand-in (no collisions, loot, light, sounds or pistons). */
	public static class Properties {
		private boolean replaceable;

		public static Properties of() {
			return new Properties();
		}

		public Properties replaceable() {
			replaceable = true;
			return this;
		}

		public Properties noCollission() {
			return this;
		}

		public Properties noLootTable() {
			return this;
		}

		public Properties noOcclusion() {
			return this;
		}

		public Properties instabreak() {
			return this;
		}

		public Properties sound(SoundType son) {
			return this;
		}

		public Properties pushReaction(PushReaction reaction) {
			return this;
		}
	}
}
