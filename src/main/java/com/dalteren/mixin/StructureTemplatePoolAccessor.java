package com.dalteren.mixin;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Acces aux listes d'un bassin de structures : la liste de tirage, ou chaque
 * element est repete selon son poids ({@code templates}), et la liste des paires
 * element-poids ({@code rawTemplates}). Il faut modifier les deux.
 */
@Mixin(StructureTemplatePool.class)
public interface StructureTemplatePoolAccessor {

	/**
	 * The draw list holds each element once per unit of weight.
	 */
	@Accessor("templates")
	ObjectArrayList<StructurePoolElement> dalteren$tirage();

	@Accessor("rawTemplates")
	List<Pair<StructurePoolElement, Integer>> dalteren$poids();

	@Mutable
	@Accessor("rawTemplates")
	void dalteren$poids(List<Pair<StructurePoolElement, Integer>> poids);
}
