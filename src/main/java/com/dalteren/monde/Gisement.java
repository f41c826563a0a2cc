package com.dalteren.monde;

import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;

/**
 * Les gisements que le monde sait doser. L'espace de noms des gisements, c'est
 * aussi le nom du mod qui les sème.
 */
public enum Gisement {
    /**
     * The key names the deposit in dalteren.json, so renaming it makes existing files fall back
     * to NORMAL.
     */
    PETROLE("petrole", "moreindustry_petrol"),
    MARBRE("marbre", "moreblock_marble");

    private final String cle;

    private final String mod;

    Gisement(String cle, String mod) {
        this.cle = cle;
        this.mod = mod;
    }

    public String cle() {
        return cle;
    }

    public String mod() {
        return mod;
    }

    public boolean present() {
        return ModList.get().isLoaded(mod);
    }

    public Component libelle() {
        return Component.translatable("dalteren_core.gisement." + cle);
    }

    /**
     * The namespace must equal the mod id exactly. A null result means no deposit owns it, and
     * dosage then applies 1.
     */
    public static Gisement deLEspace(String espace) {
        for (Gisement g : values()) {
            if (g.mod.equals(espace)) {
                return g;
            }
        }
        return null;
    }
}
