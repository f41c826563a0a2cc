// Stand-in for Minecraft's SoundType: a block's sounds (the stand-in plays none).
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType WOOD = new SoundType();
}
