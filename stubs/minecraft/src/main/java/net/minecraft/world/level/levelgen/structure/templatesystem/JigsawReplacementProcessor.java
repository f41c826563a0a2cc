// Stand-in for Minecraft's JigsawReplacementProcessor: turns jigsaw blocks into their final block; the stand-in game has no jigsaw block, so it changes nothing.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class JigsawReplacementProcessor extends StructureProcessor {
	public static final JigsawReplacementProcessor INSTANCE = new JigsawReplacementProcessor();
}
