package com.dalteren.mixin;

import com.dalteren.monde.ReglagesDuMonde;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementContext;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Repete la pose d'une decoration autant de fois que le dosage des reglages du
 * monde le demande.
 */
@Mixin(PlacedFeature.class)
public abstract class PlacedFeatureMixin {

	/**
	 * The shadow field is the feature whose dosage is looked up.
	 */
	@Shadow
	@Final
	private Holder<ConfiguredFeature<?, ?>> feature;

	/**
	 * The shadow body never runs. Calls go to the real placeWithContext.
	 */
	@Shadow
	private boolean placeWithContext(PlacementContext contexte, RandomSource hasard, BlockPos pos) {
		throw new AssertionError();
	}

	/** La decoration dont on rejoue la pose, pour ne pas la doser une seconde fois. */
	private static final ThreadLocal<Object> DALTEREN$REJOUE = new ThreadLocal<>();

	@Inject(method = "placeWithContext", at = @At("HEAD"), cancellable = true)
	private void dalteren$doser(PlacementContext contexte, RandomSource hasard, BlockPos pos,
								   CallbackInfoReturnable<Boolean> retour) {
		// Each replay calls placeWithContext, which re-enters this injection. The per-thread mark
		// keeps that from recursing or dosing twice; nested decorations are still dosed.
		if (DALTEREN$REJOUE.get() == this) {
			return; // c'est nous-même qui avons relancé : on ne double pas une seconde fois
		}
		double facteur = ReglagesDuMonde.dosage(feature);
		if (facteur == 1.0) {
			return; // dosage neutre
		}
		// Facteur 2.3 gives 2 placements, plus a third 30% of the time. Facteur 0.4 gives 0 or 1.
		// Facteur 0 gives none, and the call returns false.
		int fois = (int) facteur;
		// This draws one extra value from the same random source, which shifts every later roll of
		// the placement.
		if (hasard.nextDouble() < facteur - fois) {
			fois++; // la partie fractionnaire est tiree au sort
		}
		boolean pose = false;
		Object avant = DALTEREN$REJOUE.get();
		DALTEREN$REJOUE.set(this);
		try {
			for (int i = 0; i < fois; i++) {
				pose |= placeWithContext(contexte, hasard, pos);
			}
		} finally {
			// The mark is restored even when a placement throws, so later placements on this thread
			// are dosed again.
			DALTEREN$REJOUE.set(avant);
		}
		retour.setReturnValue(pose); // vrai si au moins une pose a reussi
	}
}
