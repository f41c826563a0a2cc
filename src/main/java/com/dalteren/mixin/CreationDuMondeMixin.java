package com.dalteren.mixin;

import com.dalteren.monde.ReglagesDuMonde;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Un nouvel ecran de creation repart des reglages par defaut ; la creation du
 * monde arme le choix, que le demarrage du serveur ecrit alors dans le monde.
 */
@Mixin(CreateWorldScreen.class)
public abstract class CreationDuMondeMixin {

	@Inject(method = "openFresh", at = @At("HEAD"))
	private static void dalteren$nouvelleCreation(CallbackInfo ci) {
		ReglagesDuMonde.nouvelleCreation();
	}

	@Inject(method = "onCreate", at = @At("HEAD"))
	private void dalteren$armer(CallbackInfo ci) {
		ReglagesDuMonde.armer();
	}
}
