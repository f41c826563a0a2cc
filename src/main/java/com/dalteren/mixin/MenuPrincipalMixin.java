package com.dalteren.mixin;

import com.dalteren.client.FondDuMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Le menu principal dessine nos vues a la place du panorama, et notre logo a
 * la place de celui du jeu, avec le fondu de l'ecran.
 */
@Mixin(TitleScreen.class)
public abstract class MenuPrincipalMixin extends Screen {

	/**
	 * This exists only so the class can extend Screen and is never run.
	 */
	private MenuPrincipalMixin() {
		super(null);
	}

	@Redirect(method = "render", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/client/gui/screens/TitleScreen;renderPanorama(Lnet/minecraft/client/gui/GuiGraphics;F)V"))
	private void dalteren$fond(TitleScreen ecran, GuiGraphics graphics, float partiel) {
		FondDuMenu.render(graphics, width, height);
	}

	@Redirect(method = "render", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/client/gui/components/LogoRenderer;renderLogo(Lnet/minecraft/client/gui/GuiGraphics;IF)V"))
	private void dalteren$logo(LogoRenderer logo, GuiGraphics graphics, int largeur, float alpha) {
		FondDuMenu.renderLogo(graphics, width, height, alpha);
	}
}
