/*
 * Maps each structure frequency to the side, in chunks, of the square that receives one structure;
 * a smaller side gives more structures, and 0 means none. The lower-case name serves both as the
 * saved value and as the translation key suffix.
 */
package com.dalteren.monde;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** La fréquence d'une structure : le côté d'un carré de chunks, où il en tombe une. */
public enum Frequence {
    AUCUN(0),
    RARE(48),
    NORMAL(32),
    FREQUENT(20);

    private final int cote;

    Frequence(int cote) {
        this.cote = cote;
    }

    public int cote() {
        return cote;
    }

    public String nom() {
        return name().toLowerCase(Locale.ROOT);
    }

    public Component libelle() {
        return Component.translatable("dalteren_core.frequence." + nom());
    }

    /**
     * Matches without regard to case; an unknown or null name returns sinon.
     */
    public static Frequence lire(String nom, Frequence sinon) {
        for (Frequence f : values()) {
            if (f.nom().equalsIgnoreCase(nom)) {
                return f;
            }
        }
        return sinon;
    }
}
