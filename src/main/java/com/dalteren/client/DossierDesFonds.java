package com.dalteren.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.dalteren.DalteRen;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Dossier des fonds du menu : {@code config/dalteren_core/fonds}.
 *
 * <p>Les PNG du dossier sont lus directement et chargés dans le gestionnaire
 * de textures ; le dossier est relu quand son contenu change.</p>
 */
@OnlyIn(Dist.CLIENT)
public final class DossierDesFonds {

    /** Nom attendu, à la place du logo, au-dessus des boutons. */
    public static final String LOGO = "logo.png";

    /** Contenu du dossier à la dernière relecture : rien n'est relu si rien ne bouge. */
    private static String signature;
    /** Incrémenté à chaque rechargement, pour donner des noms de texture uniques. */
    private static int generation;
    /** Textures du dossier actuellement chargées dans le gestionnaire. */
    private static final List<ResourceLocation> CHARGEES = new ArrayList<>();

    private DossierDesFonds() {
    }

    /** Dossier surveillé. */
    public static Path dossier() {
        // Resolves to config/dalteren_core/fonds under the game's config directory.
        return FMLPaths.CONFIGDIR.get().resolve(DalteRen.MODID).resolve("fonds");
    }

    /**
     * Crée le dossier s'il n'existe pas, y dépose les images de base s'il est
     * vide, puis l'ouvre dans l'explorateur de l'OS.
     */
    public static void ouvrir() {
        Path dossier = dossier();
        try {
            Files.createDirectories(dossier);
            // Originals are copied only when no PNG is present, so user images are never
            // overwritten.
            if (images(dossier).isEmpty()) {
                deposerLesOriginaux(dossier);
            }
        } catch (IOException echec) {
            // The folder is still opened after a failure.
            DalteRen.LOGGER.warn("[DalteRen] Dossier des fonds inaccessible : {}", echec.toString());
        }
        Util.getPlatform().openPath(dossier);
    }

    /** Copie les fonds d'origine du jar, le logo et un fichier d'explication dans le dossier. */
    private static void deposerLesOriginaux(Path dossier) throws IOException {
        // Copies fond_0, fond_1 and so on, stopping at the first index missing from the jar.
        for (int i = 0; copier(FondDuMenu.vueDuJar(i), dossier.resolve("fond_" + i + ".png")); i++) {
        }
        copier(FondDuMenu.LOGO, dossier.resolve(LOGO));
        // Files.writeString replaces any existing LISEZMOI.txt.
        Files.writeString(dossier.resolve("LISEZMOI.txt"), """
            Fonds du menu principal - DalteRen: Core

            Chaque image PNG de ce dossier est une vue du menu, dans l'ordre alphabetique
            des noms (fond_0, fond_1...). Remplacez, ajoutez ou retirez des images : le menu
            se met a jour tout seul, sans relancer le jeu. Format paysage conseille (16:9).
            logo.png remplace l'embleme au-dessus des boutons.
            Videz le dossier pour revenir aux photos d'origine.

            Main menu backgrounds - every PNG in this folder is one view, in alphabetical
            order. Replace, add or remove images; the menu updates without a restart.
            logo.png replaces the emblem. Empty the folder to get the original photos back.
            """, StandardCharsets.UTF_8);
    }

    /** Recopie une ressource du jar vers un fichier du dossier ; {@code false} si elle n'existe pas. */
    private static boolean copier(ResourceLocation ou, Path vers) throws IOException {
        Optional<Resource> ressource = Minecraft.getInstance().getResourceManager().getResource(ou);
        if (ressource.isEmpty()) {
            return false;
        }
        try (InputStream flux = ressource.get().open()) {
            // Without copy options this throws if the target exists. An IOException from it ends
            // up in the warning logged by ouvrir.
            Files.copy(flux, vers);
        }
        return true;
    }

    /**
     * Relit le dossier si son contenu a changé : les textures chargées sont
     * libérées et les fonds du menu sont oubliés.
     */
    static void verifier() {
        String maintenant = signer(dossier());
        // signature starts null, so the first call always reloads, even for an empty folder.
        if (!maintenant.equals(signature)) {
            signature = maintenant;
            // Release happens before FondDuMenu forgets its images.
            liberer();
            FondDuMenu.oublier();
        }
    }

    /** Les vues du dossier, chargées, dans l'ordre alphabétique. */
    static List<FondDuMenu.Image> vues() {
        List<FondDuMenu.Image> vues = new ArrayList<>();
        for (Path fichier : images(dossier())) {
            // The logo is left out of the views whatever its letter case.
            if (fichier.getFileName().toString().equalsIgnoreCase(LOGO)) {
                continue;
            }
            FondDuMenu.Image image = charger(fichier);
            if (image != null) {
                vues.add(image);
            }
        }
        return vues;
    }

    /** Le logo du dossier, s'il y en a un, sinon {@code null}. */
    static FondDuMenu.Image logo() {
        Path fichier = dossier().resolve(LOGO);
        return Files.isRegularFile(fichier) ? charger(fichier) : null;
    }

    /** Charge un PNG dans le gestionnaire de textures. {@code null} s'il se lit mal. */
    private static FondDuMenu.Image charger(Path fichier) {
        try (InputStream flux = Files.newInputStream(fichier)) {
            NativeImage image = NativeImage.read(flux);
            ResourceLocation ou = ResourceLocation.fromNamespaceAndPath(DalteRen.MODID,
                "fonds_perso/" + generation + "_" + CHARGEES.size());
            Minecraft.getInstance().getTextureManager().register(ou, new DynamicTexture(image));
            // Recorded only once registered. A file that fails to read uses up no index.
            CHARGEES.add(ou);
            return new FondDuMenu.Image(ou, image.getWidth(), image.getHeight());
        } catch (IOException | RuntimeException echec) {
            DalteRen.LOGGER.warn("[DalteRen] Fond ignore, ce n'est pas un PNG lisible : {} ({})",
                fichier.getFileName(), echec.getMessage());
            return null;
        }
    }

    /** Libere les textures chargees a la relecture precedente. */
    private static void liberer() {
        for (ResourceLocation ou : CHARGEES) {
            Minecraft.getInstance().getTextureManager().release(ou);
        }
        CHARGEES.clear();
        generation++;
    }

    /** Les PNG du dossier, dans l'ordre alphabétique, sous-dossiers ignorés. */
    private static List<Path> images(Path dossier) {
        if (!Files.isDirectory(dossier)) {
            return List.of();
        }
        try (Stream<Path> fichiers = Files.list(dossier)) {
            // The extension test uses Locale.ROOT, so ".PNG" counts too. The sort is by path, not
            // by number: fond_10.png comes before fond_2.png.
            return fichiers
                .filter(f -> f.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".png"))
                .filter(Files::isRegularFile)
                .sorted()
                .toList();
        } catch (IOException echec) {
            // A folder that cannot be listed is treated as empty.
            return List.of();
        }
    }

    /** Empreinte du dossier : noms, tailles et dates des fichiers, dans l'ordre. */
    private static String signer(Path dossier) {
        // Each entry is "name:size:millis;". If a file's attributes can't be read, only its name
        // is kept, so adding or removing that file still changes the signature.
        StringBuilder texte = new StringBuilder();
        for (Path fichier : images(dossier)) {
            try {
                texte.append(fichier.getFileName())
                    .append(':').append(Files.size(fichier))
                    .append(':').append(Files.getLastModifiedTime(fichier).toMillis())
                    .append(';');
            } catch (IOException echec) {
                texte.append(fichier.getFileName()).append(";");
            }
        }
        return texte.toString();
    }
}
