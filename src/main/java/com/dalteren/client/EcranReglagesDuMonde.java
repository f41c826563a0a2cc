/*
 * Lets the player edit pending world settings. The screen copies ReglagesDuMonde.enAttente() into
 * a field, each cycle button replaces that field with the value returned by avec, avecBarrages or
 * avecMaisons, and only the Done button hands the result to ReglagesDuMonde.choisir. Cancel and
 * closing both just go back to the parent screen and drop the edits. Widgets live in a header,
 * content column and footer layout that is arranged on init and on reposition.
 */
package com.dalteren.client;

import com.dalteren.monde.Abondance;
import com.dalteren.monde.ChantierDesBarrages;
import com.dalteren.monde.Frequence;
import com.dalteren.monde.Gisement;
import com.dalteren.monde.ReglagesDuMonde;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Réglages du monde en attente : les choix ne sont retenus qu'à la validation
 * avec « Terminé ».
 */
@OnlyIn(Dist.CLIENT)
public class EcranReglagesDuMonde extends Screen {

    private static final int LARGEUR = 260;

    private final Screen parent;
    private final HeaderAndFooterLayout mise = new HeaderAndFooterLayout(this);
    /**
     * Working value, reassigned on every change rather than modified in place.
     */
    private ReglagesDuMonde reglages;

    public EcranReglagesDuMonde(Screen parent) {
        super(Component.translatable("dalteren_core.reglages.titre"));
        this.parent = parent;
        // Read once here rather than in init, so rebuilding the widgets shows the choices already
        // made instead of the stored ones.
        this.reglages = ReglagesDuMonde.enAttente();
    }

    @Override
    protected void init() {
        mise.addTitleHeader(title, font);
        LinearLayout colonne = mise.addToContents(LinearLayout.vertical().spacing(6));
        colonne.defaultCellSetting().alignHorizontallyCenter();

        colonne.addChild(new StringWidget(Component.translatable("dalteren_core.reglages.gisements"), font));
        for (Gisement g : Gisement.values()) {
            CycleButton<Abondance> bouton = colonne.addChild(CycleButton
                .builder(Abondance::libelle)
                .withValues(Abondance.values())
                .withInitialValue(reglages.gisement(g))
                .create(0, 0, LARGEUR, 20, g.libelle(), (b, valeur) -> reglages = reglages.avec(g, valeur)));
            // A deposit whose mod is absent gets a disabled button whose tooltip names g.mod();
            // its value stays whatever the pending settings hold.
            if (g.present()) {
                bouton.setTooltip(Tooltip.create(Component.translatable("dalteren_core.reglages.gisement.aide")));
            } else {
                bouton.active = false;
                bouton.setTooltip(Tooltip.create(Component.translatable(
                    "dalteren_core.reglages.absent", g.mod())));
            }
        }

        colonne.addChild(new StringWidget(Component.translatable("dalteren_core.reglages.ouvrages"), font));
        CycleButton<Frequence> barrages = colonne.addChild(CycleButton
            .builder(Frequence::libelle)
            .withValues(Frequence.values())
            .withInitialValue(reglages.barrages())
            .create(0, 0, LARGEUR, 20, Component.translatable("dalteren_core.ouvrage.barrages"),
                (b, valeur) -> reglages = reglages.avecBarrages(valeur)));
        // Dams follow the same rule: they depend on ChantierDesBarrages.disponible() and name
        // moreindustry_workshop when unavailable.
        if (ChantierDesBarrages.disponible()) {
            barrages.setTooltip(Tooltip.create(Component.translatable("dalteren_core.reglages.barrages.aide")));
        } else {
            barrages.active = false;
            barrages.setTooltip(Tooltip.create(Component.translatable(
                "dalteren_core.reglages.absent", "moreindustry_workshop")));
        }

        // Houses use the same Frequence values but take their labels from the
        // dalteren_core.frequence_f keys instead of Frequence::libelle.
        CycleButton<Frequence> maisons = colonne.addChild(CycleButton
            .builder((Frequence f) -> Component.translatable("dalteren_core.frequence_f." + f.nom()))
            .withValues(Frequence.values())
            .withInitialValue(reglages.maisons())
            .create(0, 0, LARGEUR, 20, Component.translatable("dalteren_core.ouvrage.maisons"),
                (b, valeur) -> reglages = reglages.avecMaisons(valeur)));
        maisons.setTooltip(Tooltip.create(Component.translatable("dalteren_core.reglages.maisons.aide")));

        LinearLayout pied = mise.addToFooter(LinearLayout.horizontal().spacing(8));
        // Commits before closing; every other way out leaves the pending settings unchanged.
        pied.addChild(Button.builder(CommonComponents.GUI_DONE, b -> {
            ReglagesDuMonde.choisir(reglages);
            onClose();
        }).build());
        pied.addChild(Button.builder(CommonComponents.GUI_CANCEL, b -> onClose()).build());

        // Widgets are registered only after the whole layout is built, then positioned by
        // repositionElements.
        mise.visitWidgets(element -> addRenderableWidget(element));
        repositionElements();
    }

    @Override
    protected void repositionElements() {
        mise.arrangeElements();
    }

    @Override
    public void onClose() {
        // Returns to the screen that opened this one; this is also the path for Cancel and for the
        // Escape key.
        minecraft.setScreen(parent);
    }
}
