// Stand-in for Minecraft's StructurePoolElement: a pool element made of one template.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public record StructurePoolElement(String template) {
	/**
	 * Processors are ignored here; Minecraft's element applies them when placing.
	 */
	public static Function<StructureTemplatePool.Projection, StructurePoolElement> single(String id,
			Holder<StructureProcessorList> processors) {
		return projection -> new StructurePoolElement(id);
	}

	@Override
	public String toString() {
		return "Single[Left[" + template + "]]";
	}
}
