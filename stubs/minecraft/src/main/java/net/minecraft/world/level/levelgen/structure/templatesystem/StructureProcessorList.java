// Stand-in for Minecraft's StructureProcessorList: a named list of processors (only minecraft:empty here).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureProcessorList {
}
