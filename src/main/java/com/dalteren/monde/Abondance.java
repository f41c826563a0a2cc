package com.dalteren.monde;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** L'abondance d'un gisement, et le facteur de dosage qui lui correspond. */
public enum Abondance {
    /**
     * The factor scales how much of a deposit is placed: RARE at 0.4 keeps about two fifths of the
     * normal amount, and TRES_ABONDANT at 3.5 gives three and a half times it.
     */
    AUCUN(0.0),
    RARE(0.4),
    NORMAL(1.0),
    ABONDANT(2.0),
    TRES_ABONDANT(3.5);

    private final double facteur;

    Abondance(double facteur) {
        this.facteur = facteur;
    }

    /** Le facteur de dosage : 0 supprime le gisement. */
    public double facteur() {
        return facteur;
    }

    public String nom() {
        return name().toLowerCase(Locale.ROOT);
    }

    public Component libelle() {
        return Component.translatable("dalteren_core.abondance." + nom());
    }

    /**
     * The match ignores case, so "Rare" reads as RARE. A null or unknown name returns the
     * fallback.
     */
    public static Abondance lire(String nom, Abondance sinon) {
        for (Abondance a : values()) {
            if (a.nom().equalsIgnoreCase(nom)) {
                return a;
            }
        }
        return sinon;
    }
}
