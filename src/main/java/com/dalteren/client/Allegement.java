package com.dalteren.client;

import com.dalteren.DalteRen;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.AddPackFindersEvent;

/**
 * Paquets de ressources optionnels d'allegement. Ce sont des paquets crees a
 * l'execution, visibles et choisissables dans le menu des ressources.
 */
@OnlyIn(Dist.CLIENT)
public final class Allegement {

    /** Niveau choisi : désactivé, classique ou très léger. */
    public enum Niveau {
        /** Aucun paquet d'allegement. */
        NON(0),
        /** Limite 512. */
        LEGER(512),
        /** Limite 256. */
        TRES_LEGER(256);

        /**
         * Handed to PackAllegement for each non-NON level. The 0 of NON never reaches a pack.
         */
        final int limite;

        Niveau(int limite) {
            this.limite = limite;
        }

        /** Identifiant du paquet de ce palier. */
        String pack() {
            // For example, LEGER gives "dalteren_core/allegement_leger". The ids registered in
            // paquets and the ones looked up in actuel and appliquer both come from here, so they
            // always match.
            return DalteRen.MODID + "/allegement_" + name().toLowerCase();
        }

        /** Libellé court du palier. */
        public Component libelle() {
            return Component.translatable(DalteRen.MODID + ".allegement." + name().toLowerCase());
        }

        /** Palier suivant, dans l'ordre du bouton. */
        public Niveau suivant() {
            Niveau[] tous = Niveau.values();
            // The order of the constants is the button order, and it wraps: TRES_LEGER goes back
            // to NON.
            return tous[(ordinal() + 1) % tous.length];
        }
    }

    private Allegement() {}

    /** Branche l'enregistrement des paquets au bus du module. */
    public static void inscrire(IEventBus busDuModule) {
        busDuModule.addListener(Allegement::paquets);
    }

    /**
     * Enregistre un paquet built-in optionnel, place en haut de la pile, pour
     * chaque palier autre que {@link Niveau#NON}.
     */
    private static void paquets(AddPackFindersEvent evenement) {
        // This event fires for every pack type. Only client resources get these packs.
        if (evenement.getPackType() != PackType.CLIENT_RESOURCES) {
            return;
        }
        for (Niveau n : Niveau.values()) {
            if (n == Niveau.NON) {
                continue;
            }
            PackLocationInfo lieu = new PackLocationInfo(n.pack(),
                Component.translatable(DalteRen.MODID + ".allegement.titre", n.libelle()),
                PackSource.BUILT_IN, Optional.empty());
            // Both open paths return the same content whatever the metadata, with the level's
            // limit captured from n.
            Pack.ResourcesSupplier contenu = new Pack.ResourcesSupplier() {
                @Override
                public PackResources openPrimary(PackLocationInfo info) {
                    return new PackAllegement(info, n.limite);
                }

                @Override
                public PackResources openFull(PackLocationInfo info, Pack.Metadata meta) {
                    return new PackAllegement(info, n.limite);
                }
            };
            // The pack is not required, defaults to the top and is not pinned there. A null result
            // means its metadata could not be read, and that level is skipped.
            Pack pack = Pack.readMetaAndCreate(lieu, contenu, PackType.CLIENT_RESOURCES,
                new PackSelectionConfig(false, Pack.Position.TOP, false));
            if (pack != null) {
                evenement.addRepositorySource(ajout -> ajout.accept(pack));
            }
        }
    }

    /**
     * Niveau actif d'après les paquets actuellement sélectionnés : si plusieurs
     * sont cochés, le premier palier dans l'ordre de l'enum l'emporte.
     */
    public static Niveau actuel() {
        List<String> choisis = List.copyOf(Minecraft.getInstance().getResourcePackRepository()
            .getSelectedIds());
        for (Niveau n : Niveau.values()) {
            // Enum order decides when several are selected: LEGER wins over TRES_LEGER.
            if (n != Niveau.NON && choisis.contains(n.pack())) {
                return n;
            }
        }
        return Niveau.NON;
    }

    /**
     * Active le niveau choisi et retire les autres, puis recharge les ressources.
     */
    public static void appliquer(Niveau niveau) {
        Minecraft jeu = Minecraft.getInstance();
        PackRepository depot = jeu.getResourcePackRepository();

        // Every level id is removed first, so at most one light pack stays selected. The chosen
        // one is appended after the other selections, whose order is kept.
        List<String> choisis = new ArrayList<>(depot.getSelectedIds());
        for (Niveau n : Niveau.values()) {
            choisis.remove(n.pack());
        }
        if (niveau != Niveau.NON) {
            // Un seul paquet d'allegement actif a la fois.
            choisis.add(niveau.pack());
        }
        depot.setSelected(choisis);
        // Pushes the new selection into the options and triggers the resource reload.
        jeu.options.updateResourcePacks(depot);
    }
}
