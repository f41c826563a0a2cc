/*
 * Adds two flat buttons to the Sodium options screen once that screen has been built: one cycles
 * the lightweight resource-pack level through Allegement, and the other opens the backgrounds
 * folder through DossierDesFonds. The screen is recognised by comparing its class name as a
 * string. Both buttons share a right-hand column whose size comes from the screen size.
 */
package com.dalteren.client;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Boutons « Allègement » et « Dossier des fonds… » ajoutés dans la page des
 * options de Sodium.
 */
@EventBusSubscriber(modid = "dalteren_core", value = Dist.CLIENT)
public final class BoutonDesFonds {

    /** L'écran des options de Sodium. */
    private static final String ECRAN_SODIUM = "net.caffeinemc.mods.sodium.client.gui.SodiumOptionsGUI";

    /** Place réservée à droite de l'écran pour nos boutons. */
    private static final int BOUTONS_SODIUM = 211;
    /** Bord gauche minimal de nos boutons. */
    private static final int OPTIONS_SODIUM = 252;

    private BoutonDesFonds() {
    }

    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post evenement) {
        Screen ecran = evenement.getScreen();
        if (!ecran.getClass().getName().equals(ECRAN_SODIUM)) {
            return;
        }
        // The column starts at least 252 pixels from the left and reserves 211 on the right. At
        // width 854 the left edge is 643 and the width 205, while at width 317 the width is 59 and
        // no button is added.
        int gauche = Math.max(OPTIONS_SODIUM, ecran.width - BOUTONS_SODIUM);
        int largeur = ecran.width - 6 - gauche;
        if (largeur < 60) {
            return;
        }
        // The label shows the level at the moment the screen is built, but each click rereads
        // Allegement.actuel(), so it always advances from the level actually selected.
        BoutonPlat allegement = new BoutonPlat(gauche, ecran.height - 82, largeur, 20,
                libelleAllegement(Allegement.actuel()),
                () -> Allegement.appliquer(Allegement.actuel().suivant()));
        allegement.setTooltip(Tooltip.create(Component.translatable("dalteren_core.allegement.aide")));
        evenement.addListener(allegement);

        BoutonPlat fonds = new BoutonPlat(gauche, ecran.height - 54, largeur, 20,
                Component.translatable("dalteren_core.fonds.bouton"), DossierDesFonds::ouvrir);
        fonds.setTooltip(Tooltip.create(Component.translatable("dalteren_core.fonds.aide")));
        evenement.addListener(fonds);
    }

    /** Libellé du bouton selon le palier courant. */
    static Component libelleAllegement(Allegement.Niveau niveau) {
        return Component.translatable("dalteren_core.allegement.bouton", niveau.libelle());
    }
}
