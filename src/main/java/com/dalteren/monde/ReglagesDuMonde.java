/*
 * Holds the immutable settings of a world (an abundance per gisement, a frequency for dams and one
 * for houses, and a switch for structures), plus the static state that picks the settings for the
 * running server. Just before the server starts, avantDemarrage reads dalteren.json from the world
 * root. If the file is absent, it takes the armed pending choice, or NEUTRES for a world that
 * already has region files, or PAR_DEFAUT, and writes that choice to the file. The result becomes
 * actifs until the server stops, and dosage and facteurMaisons read it during generation. A
 * pending choice set through choisir only applies if armer was also called before that start.
 */
package com.dalteren.monde;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalteren.DalteRen;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

/**
 * Les réglages d'un monde, fixés à sa création.
 *
 * <p>
 * Ils vivent dans {@code dalteren.json} à la racine du monde. Hors d'un
 * monde, ce sont les neutres qui font foi.</p>
 */
@EventBusSubscriber(modid = "dalteren_core")
public final class ReglagesDuMonde {

    /**
     * Resolved against the world's root folder, not the game folder.
     */
    public static final String FICHIER = "dalteren.json";

    /** Les réglages d'un nouveau monde : tout en normal. */
    public static final ReglagesDuMonde PAR_DEFAUT = new ReglagesDuMonde(
            tous(Abondance.NORMAL), Frequence.NORMAL, Frequence.NORMAL);

    /**
     * Ni barrages ni maisons, gisements au dosage d'origine : pour les mondes
     * déjà joués et les fichiers illisibles.
     */
    public static final ReglagesDuMonde NEUTRES = new ReglagesDuMonde(
            tous(Abondance.NORMAL), Frequence.AUCUN, Frequence.AUCUN);

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Volatile so that a reader on another thread always sees the latest reference written by the
     * server events.
     */
    private static volatile ReglagesDuMonde actifs = NEUTRES;
    /**
     * Null means no choice has been made; enAttente() then answers PAR_DEFAUT.
     */
    private static volatile ReglagesDuMonde enAttente;
    private static volatile boolean arme;

    /**
     * Once built, this map holds every Gisement, with missing entries filled in as NORMAL, so
     * gisement(g) never returns null.
     */
    private final EnumMap<Gisement, Abondance> gisements;
    private final Frequence barrages;
    private final Frequence maisons;

    /** Faux, il coupe barrages et maisons. */
    private final boolean structures;

    /** Les facteurs rangés par ordinal. */
    private final double[] facteurs;
    /**
     * True when every gisement is NORMAL, which lets dosage answer 1 without a key lookup.
     */
    private final boolean toutNormal;

    public ReglagesDuMonde(Map<Gisement, Abondance> gisements, Frequence barrages, Frequence maisons) {
        this(gisements, barrages, maisons, true);
    }

    /**
     * Copies the given map rather than keeping it, then fills the factors by ordinal. Example:
     * {PETROLE: RARE} gives facteurs [0.4, 1.0], MARBRE set to NORMAL, and toutNormal false.
     */
    public ReglagesDuMonde(Map<Gisement, Abondance> gisements, Frequence barrages, Frequence maisons,
            boolean structures) {
        this.structures = structures;
        this.gisements = new EnumMap<>(Gisement.class);
        this.gisements.putAll(gisements);
        this.barrages = barrages;
        this.maisons = maisons;
        this.facteurs = new double[Gisement.values().length];
        boolean normal = true;
        for (Gisement g : Gisement.values()) {
            Abondance a = this.gisements.getOrDefault(g, Abondance.NORMAL);
            this.gisements.put(g, a);
            facteurs[g.ordinal()] = a.facteur();
            normal &= a == Abondance.NORMAL;
        }
        this.toutNormal = normal;
    }

    private static Map<Gisement, Abondance> tous(Abondance a) {
        EnumMap<Gisement, Abondance> carte = new EnumMap<>(Gisement.class);
        for (Gisement g : Gisement.values()) {
            carte.put(g, a);
        }
        return carte;
    }

    public Abondance gisement(Gisement g) {
        return gisements.get(g);
    }

    /**
     * The effective frequency, AUCUN when structures is false; ecrire and toString use the raw
     * field instead.
     */
    public Frequence barrages() {
        return structures ? barrages : Frequence.AUCUN;
    }

    public Frequence maisons() {
        return structures ? maisons : Frequence.AUCUN;
    }

    public boolean structures() {
        return structures;
    }

    /** Le choix brut, sans tenir compte de {@code structures}. */
    public Frequence barragesChoisis() {
        return barrages;
    }

    public Frequence maisonsChoisies() {
        return maisons;
    }

    /**
     * Each copy method builds a new instance and leaves this one unchanged.
     */
    public ReglagesDuMonde avec(Gisement g, Abondance a) {
        EnumMap<Gisement, Abondance> carte = new EnumMap<>(gisements);
        carte.put(g, a);
        return new ReglagesDuMonde(carte, barrages, maisons, structures);
    }

    public ReglagesDuMonde avecBarrages(Frequence f) {
        return new ReglagesDuMonde(gisements, f, maisons, structures);
    }

    public ReglagesDuMonde avecMaisons(Frequence f) {
        return new ReglagesDuMonde(gisements, barrages, f, structures);
    }

    public ReglagesDuMonde avecStructures(boolean oui) {
        return new ReglagesDuMonde(gisements, barrages, maisons, oui);
    }

    /** Les réglages du monde en cours, neutres hors d'un monde. */
    public static ReglagesDuMonde actifs() {
        return actifs;
    }

    /** Le poids des maisons selon leur fréquence. */
    public static double facteurMaisons() {
        // These weights are separate from Frequence.cote: RARE gives 0.5 here, while its side is
        // 48 chunks.
        return switch (actifs.maisons()) {
            case AUCUN -> 0.0;
            case RARE -> 0.5;
            case NORMAL -> 1.0;
            case FREQUENT -> 2.0;
        };
    }

    /**
     * Le dosage d'une fonctionnalité du paysage : le facteur du gisement dont le
     * mod la déclare, 1 sinon.
     */
    public static double dosage(Holder<ConfiguredFeature<?, ?>> feature) {
        // Reads actifs only once, so a single call uses one settings object even if actifs is
        // replaced meanwhile.
        ReglagesDuMonde r = actifs;
        if (r.toutNormal) {
            return 1.0;
        }
        // A holder with no registry key cannot be tied to a mod, so it keeps its usual dosage.
        Optional<ResourceKey<ConfiguredFeature<?, ?>>> cle = feature.unwrapKey();
        if (cle.isEmpty()) {
            return 1.0;
        }
        // The key's namespace is compared with the mod ids. Example: a feature in
        // moreindustry_petrol gets PETROLE's factor, which is 0.0 if that gisement is set to
        // AUCUN.
        Gisement g = Gisement.deLEspace(cle.get().location().getNamespace());
        return g == null ? 1.0 : r.facteurs[g.ordinal()];
    }

    /** Remet le choix du prochain monde aux réglages par défaut, désarmé. */
    public static void nouvelleCreation() {
        enAttente = PAR_DEFAUT;
        arme = false;
    }

    public static ReglagesDuMonde enAttente() {
        return enAttente == null ? PAR_DEFAUT : enAttente;
    }

    /**
     * Replaces the pending choice without arming it; armer must also be called for the choice to
     * take effect.
     */
    public static void choisir(ReglagesDuMonde reglages) {
        enAttente = reglages;
    }

    /** Armé, le réglage attendu vaut autorité au prochain démarrage. */
    public static void armer() {
        arme = true;
    }

    @SubscribeEvent
    public static void avantDemarrage(ServerAboutToStartEvent evenement) {
        MinecraftServer serveur = evenement.getServer();
        Path racine = serveur.getWorldPath(LevelResource.ROOT);
        Path fichier = racine.resolve(FICHIER);

        ReglagesDuMonde reglages;
        // An existing file always wins, even over an armed choice.
        if (Files.exists(fichier)) {
            reglages = lire(fichier);
        } else {
            // Les mondes qui existent déjà ne se redessinent pas.
            if (arme && enAttente != null) {
                reglages = enAttente;
            } else if (dejaJoue(racine)) {
                reglages = NEUTRES;
            } else {
                reglages = PAR_DEFAUT;
            }
            // Written out so that the next start reads this same choice from the file.
            ecrire(fichier, reglages);
        }
        // Cleared after every start, so a choice made for one world cannot carry over to another
        // world started later.
        arme = false;
        enAttente = null;
        actifs = reglages;
        DalteRen.LOGGER.info("[DalteRen] Reglages du monde : {}", reglages);
    }

    /**
     * No region folder means the world has not been played; a single .mca file is enough to count
     * it as played.
     */
    private static boolean dejaJoue(Path racine) {
        Path regions = racine.resolve("region");
        if (!Files.isDirectory(regions)) {
            return false;
        }
        try (Stream<Path> fichiers = Files.list(regions)) {
            return fichiers.anyMatch(f -> f.getFileName().toString().endsWith(".mca"));
        } catch (IOException echec) {
            // Dans le doute, le monde est tenu pour déjà joué.
            return true;
        }
    }

    @SubscribeEvent
    public static void apresArret(ServerStoppedEvent evenement) {
        // After a stop, generation outside a world falls back to the neutral settings.
        actifs = NEUTRES;
    }

    /**
     * A missing gisement key gives NORMAL, while a missing or unknown barrages or maisons value
     * gives AUCUN, not PAR_DEFAUT's NORMAL. A root that is not an object, or a value that is not a
     * string, throws a RuntimeException, which leads to NEUTRES.
     */
    private static ReglagesDuMonde lire(Path fichier) {
        try {
            JsonObject racine = JsonParser
                    .parseString(Files.readString(fichier, StandardCharsets.UTF_8)).getAsJsonObject();
            EnumMap<Gisement, Abondance> carte = new EnumMap<>(Gisement.class);
            JsonObject g = racine.has("gisements") ? racine.getAsJsonObject("gisements") : new JsonObject();
            for (Gisement gisement : Gisement.values()) {
                JsonElement valeur = g.get(gisement.cle());
                carte.put(gisement, valeur == null ? Abondance.NORMAL
                        : Abondance.lire(valeur.getAsString(), Abondance.NORMAL));
            }
            JsonElement b = racine.get("barrages");
            Frequence barrages = b == null ? Frequence.AUCUN : Frequence.lire(b.getAsString(), Frequence.AUCUN);
            JsonElement m = racine.get("maisons");
            Frequence maisons = m == null ? Frequence.AUCUN : Frequence.lire(m.getAsString(), Frequence.AUCUN);
            // Absent, le réglage laisse les structures permises.
            JsonElement s = racine.get("structures");
            // Only an explicit false turns structures off.
            boolean structures = s == null || s.getAsBoolean();
            return new ReglagesDuMonde(carte, barrages, maisons, structures);
        } catch (IOException | RuntimeException echec) {
            DalteRen.LOGGER.warn("[DalteRen] {} illisible, le monde garde sa nature : {}",
                    fichier, echec.toString());
            return NEUTRES;
        }
    }

    /**
     * Stores the raw frequencies even when structures is false, so switching structures back on
     * later restores them. A write failure is only logged, so the next start makes the choice
     * again.
     */
    private static void ecrire(Path fichier, ReglagesDuMonde reglages) {
        JsonObject racine = new JsonObject();
        // lire never reads this note key; it is there only for whoever edits the file.
        racine.addProperty("_lisezmoi",
                "Abondances : aucun, rare, normal, abondant, tres_abondant. Barrages et maisons : aucun, rare, normal, frequent. structures : false coupe toutes les structures des mods. Ne vaut que pour les chunks encore a generer.");
        JsonObject g = new JsonObject();
        for (Gisement gisement : Gisement.values()) {
            g.addProperty(gisement.cle(), reglages.gisement(gisement).nom());
        }
        racine.add("gisements", g);
        racine.addProperty("structures", reglages.structures);
        racine.addProperty("barrages", reglages.barrages.nom());
        racine.addProperty("maisons", reglages.maisons.nom());
        try {
            Files.writeString(fichier, GSON.toJson(racine), StandardCharsets.UTF_8);
        } catch (IOException echec) {
            DalteRen.LOGGER.warn("[DalteRen] Impossible d'ecrire {} : {}", fichier, echec.toString());
        }
    }

    @Override
    public String toString() {
        // Same order as the file: each gisement, then structures, barrages and maisons.
        StringBuilder texte = new StringBuilder();
        for (Gisement g : Gisement.values()) {
            texte.append(g.cle()).append('=').append(gisements.get(g).nom()).append(", ");
        }
        return texte.append("structures=").append(structures ? "oui" : "non")
                .append(", barrages=").append(barrages.nom())
                .append(", maisons=").append(maisons.nom()).toString();
    }
}
