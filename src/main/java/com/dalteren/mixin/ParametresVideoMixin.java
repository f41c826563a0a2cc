/*
 * Appends two rows to the video settings list after addOptions has filled it. The first is a cycle
 * button over every Allegement.Niveau value; it starts at Allegement.actuel() and hands each newly
 * picked level straight to Allegement.appliquer. The second is a button that calls
 * DossierDesFonds.ouvrir. Both are 310 wide, and each is passed to addSmall with null as the
 * second widget.
 */
package com.dalteren.mixin;

import com.dalteren.client.Allegement;
import com.dalteren.client.DossierDesFonds;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Ajoute aux parametres video le reglage d'allegement et un bouton qui ouvre
 * le dossier des fonds d'ecran.
 */
@Mixin(VideoSettingsScreen.class)
public abstract class ParametresVideoMixin extends OptionsSubScreen {

	/**
	 * Exists only so the class compiles as an OptionsSubScreen subclass; Mixin never calls it.
	 */
	private ParametresVideoMixin(Screen precedent, Options options, Component titre) {
		super(precedent, options, titre);
	}

	/**
	 * TAIL puts both rows after the options the screen adds itself.
	 */
	@Inject(method = "addOptions", at = @At("TAIL"))
	private void dalteren$boutonDesFonds(CallbackInfo ci) {
		// Le niveau d'allegement, applique des qu'il change.
		list.addSmall(CycleButton.builder(Allegement.Niveau::libelle)
				.withValues(Allegement.Niveau.values())
				.withInitialValue(Allegement.actuel())
				.withTooltip(n -> Tooltip.create(Component.translatable("dalteren_core.allegement.aide")))
				.create(0, 0, 310, 20, Component.translatable("dalteren_core.allegement.nom"),
						(bouton, niveau) -> Allegement.appliquer(niveau)), null);

		// This button keeps no value of its own and only triggers the folder action on each press.
		list.addSmall(Button.builder(
				Component.translatable("dalteren_core.fonds.bouton"),
				bouton -> DossierDesFonds.ouvrir()
		).width(310).tooltip(Tooltip.create(Component.translatable("dalteren_core.fonds.aide"))).build(), null);
	}
}
