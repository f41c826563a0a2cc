/*
 * Adds a button to the world-creation "More" tab once its constructor finishes, at row 3, column
 * 0, 210 wide; clicking it opens the world-settings screen with the screen shown at that moment as
 * its parent.
 */
package com.dalteren.mixin;

import com.dalteren.client.EcranReglagesDuMonde;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Ajoute a l'onglet « Plus » de la creation de monde un bouton qui ouvre
 * l'ecran des reglages du monde.
 */
@Mixin(targets = "net.minecraft.client.gui.screens.worldselection.CreateWorldScreen$MoreTab")
public abstract class OngletPlusMixin extends GridLayoutTab {

	/**
	 * Needed only so the class compiles as a GridLayoutTab subclass; Mixin merges the injected
	 * method into the real tab and never calls this constructor.
	 */
	private OngletPlusMixin(Component titre) {
		super(titre);
	}

	/**
	 * TAIL runs after the tab's own constructor body, so layout exists by then.
	 */
	@Inject(method = "<init>", at = @At("TAIL"))
	private void dalteren$ajouterBouton(CallbackInfo ci) {
		layout.addChild(Button.builder(
				Component.translatable("dalteren_core.reglages.bouton"),
				bouton -> {
					// The current screen is read at click time, not when the tab is built.
					Minecraft minecraft = Minecraft.getInstance();
					minecraft.setScreen(new EcranReglagesDuMonde(minecraft.screen));
				}
		).width(210).build(), 3, 0); // rangee 3, colonne 0
	}
}
