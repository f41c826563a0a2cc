// Stand-in for Minecraft's StructurePiece: one piece of a structure start.
package net.minecraft.world.level.levelgen.structure;

public interface StructurePiece {
}
