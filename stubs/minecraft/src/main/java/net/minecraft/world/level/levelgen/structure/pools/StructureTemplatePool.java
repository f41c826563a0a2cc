// Stand-in for Minecraft's StructureTemplatePool: weighted elements and their draw list.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.util.RandomSource;

public class StructureTemplatePool {
	private final List<Pair<StructurePoolElement, Integer>> rawTemplates;
	/** Each element once per unit of its weight. */
	private final ObjectArrayList<StructurePoolElement> templates = new ObjectArrayList<>();

	public StructureTemplatePool(List<Pair<StructurePoolElement, Integer>> rawTemplates) {
		this.rawTemplates = rawTemplates;
		for (Pair<StructurePoolElement, Integer> p : rawTemplates) {
			for (int i = 0; i < p.getSecond(); i++) {
				templates.add(p.getFirst());
			}
		}
	}

	public StructurePoolElement getRandomTemplate(RandomSource random) {
		return templates.get(random.nextInt(templates.size()));
	}

	/**
	 * Only RIGID exists here; Minecraft also has TERRAIN_MATCHING.
	 */
	public enum Projection { RIGID }
}
