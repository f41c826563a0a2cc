/*
 * Acts as an extra client resource pack. At construction it fills a sorted map from
 * "assets/<namespace>/<path>" to stream suppliers in two passes. First come the lighter files
 * bundled with dalteren_core whose original still has the SHA-1 recorded in an index. Then come
 * oversized PNG textures from the other mods whose id starts with "more", which are box-filtered
 * down on every read. getResource, listResources and getNamespaces all answer from that map, and
 * getRootResource only builds a pack.mcmeta. Hash checks are cached per path in a static map
 * shared by every instance.
 */
package com.dalteren.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;
import com.dalteren.DalteRen;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.AbstractPackResources;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModFileInfo;

import org.jetbrains.annotations.Nullable;

/**
 * Les ressources de nos mods, mais allégées.
 *
 * <p>Les fichiers allégés fournis avec le mod remplacent leurs originaux,
 * et les textures trop grandes de nos mods sont réduites à la lecture :
 * les fichiers des mods ne sont jamais réécrits.</p>
 *
 * <p>Si un fichier d'origine change, son empreinte ne correspond plus : le
 * pack cesse de le remplacer, et le jeu reprend l'original.</p>
 *
 * <p>Chaque lecture ouvre un flux neuf.</p>
 */
@OnlyIn(Dist.CLIENT)
final class PackAllegement extends AbstractPackResources {

    /** Préfixe des identifiants de nos mods. */
    private static final String NOS_MODS = "more";

    /** Résultat de la comparaison d'empreinte, par chemin, gardé d'un pack à l'autre. */
    private static final Map<String, Boolean> ENCORE_VALABLE = new ConcurrentHashMap<>();

    /**
     * Largest side in pixels: textures with a longer side are reduced, and reduire sizes its
     * output from this value.
     */
    private final int limite;
    /**
     * Keys have the form "assets/<namespace>/<path>"; the TreeMap makes listResources walk them in
     * path order.
     */
    private final Map<String, IoSupplier<InputStream>> fichiers = new TreeMap<>();

    PackAllegement(PackLocationInfo lieu, int limite) {
        super(lieu);
        this.limite = limite;
        // Bundled files are loaded first, because textures() skips any path already in the map, so
        // a bundled file takes precedence over downsampling.
        try {
            modeles();
            textures();
        } catch (IOException echec) {
            // Entries added before the failure are dropped too, so the pack is either complete or
            // empty.
            DalteRen.LOGGER.warn("Allegement : lecture impossible, le pack restera vide", echec);
            fichiers.clear();
        }
    }

    /** Les fichiers allégés fournis avec le mod, tant que leurs originaux n'ont pas bougé. */
    private void modeles() throws IOException {
        // The allegement folder of dalteren_core holds index.json, a map from path to hex SHA-1,
        // beside the lighter files at those same paths.
        Path racine = ModList.get().getModFileById("dalteren_core").getFile()
                .findResource("allegement");
        Path index = racine.resolve("index.json");
        if (!Files.exists(index)) {
            return;
        }
        JsonObject empreintes = JsonParser
                .parseString(Files.readString(index, StandardCharsets.UTF_8)).getAsJsonObject();
        // Keys look like "assets/<modid>/..."; entries whose original mod or file is missing are
        // skipped.
        for (String chemin : empreintes.keySet()) {
            Path original = original(chemin);
            if (original == null) {
                continue;
            }
            String attendue = empreintes.get(chemin).getAsString();
            // The verdict is cached per path for the life of the JVM, so later instances do not
            // hash again, and a change to an original after the first check goes unnoticed.
            boolean valable = ENCORE_VALABLE.computeIfAbsent(chemin,
                    c -> attendue.equals(empreinte(original)));
            if (valable) {
                Path leger = racine.resolve(chemin);
                // The supplier opens a new stream each time it is called.
                fichiers.put(chemin, () -> Files.newInputStream(leger));
            }
        }
    }

    /** Les textures de nos mods, hors GUI et animations, réduites à la limite. */
    private void textures() throws IOException {
        for (IModFileInfo info : ModList.get().getModFiles()) {
            // Only mods whose id starts with "more" count, excluding dalteren_core itself.
            boolean notre = info.getMods().stream().anyMatch(m -> m.getModId().startsWith(NOS_MODS)
                    && !m.getModId().equals("dalteren_core"));
            if (!notre) {
                continue;
            }
            Path assets = info.getFile().findResource("assets");
            if (!Files.isDirectory(assets)) {
                continue;
            }
            try (Stream<Path> tout = Files.walk(assets)) {
                for (Path png : (Iterable<Path>) tout::iterator) {
                    // relativize uses the platform separator, so backslashes become '/' to keep
                    // keys in one form, e.g. "assets/moreabc/textures/block/a.png".
                    String chemin = "assets/" + assets.relativize(png).toString().replace('\\', '/');
                    // Only PNGs under textures/ are kept, outside textures/gui/, and not already
                    // supplied by a bundled file.
                    if (!chemin.endsWith(".png") || !chemin.contains("/textures/")
                            || chemin.contains("/textures/gui/") || fichiers.containsKey(chemin)) {
                        continue; // les GUI restent intactes
                    }
                    // A texture with a sibling named like a.png.mcmeta is left alone.
                    if (Files.exists(png.resolveSibling(png.getFileName() + ".mcmeta"))) {
                        continue; // les animations restent intactes
                    }
                    // Only the header is read here; the full decode is put off until the texture
                    // is requested.
                    int[] taille = taillePng(png);
                    // With limite 256, a 512×512 texture is reduced and a 256×256 one is kept.
                    if (taille == null || Math.max(taille[0], taille[1]) <= limite) {
                        continue; // déjà assez petite : on ne touche pas
                    }
                    // The reduction is redone on every read and is not cached; an IOException from
                    // reduire reaches whoever called the supplier.
                    fichiers.put(chemin, () -> new ByteArrayInputStream(reduire(png)));
                }
            }
        }
    }

    /** Le fichier d'origine qui correspond au chemin enregistré. */
    @Nullable
    private static Path original(String chemin) {
        // At most three pieces: "assets", the mod id, and the rest of the path.
        String[] morceaux = chemin.split("/", 3);
        if (morceaux.length < 3) {
            return null;
        }
        IModFileInfo info = ModList.get().getModFileById(morceaux[1]);
        if (info == null) {
            return null;
        }
        // The full path, split into segments, is looked up inside that mod's file.
        Path p = info.getFile().findResource(chemin.split("/"));
        return Files.exists(p) ? p : null;
    }

    private static String empreinte(Path fichier) {
        try {
            // Lowercase hex SHA-1 of the whole file, to compare with index.json.
            return HexFormat.of().formatHex(
                    MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(fichier)));
        } catch (IOException | NoSuchAlgorithmException echec) {
            // A read or algorithm failure returns an empty string, not an exception.
            return "";
        }
    }

    /** Dimensions lues dans l'entête du PNG, sans décoder l'image. */
    @Nullable
    private static int[] taillePng(Path png) {
        // Per the PNG format, an 8-byte signature and a 4-byte chunk length come before the first
        // chunk's type, IHDR, at bytes 12 to 15, then the width at 16 and the height at 20, both
        // big-endian.
        try (InputStream in = Files.newInputStream(png)) {
            byte[] tete = in.readNBytes(24);
            if (tete.length < 24 || tete[12] != 'I' || tete[13] != 'H') {
                return null; // pas un PNG reconnaissable : on n'allège pas
            }
            return new int[] {lireInt(tete, 16), lireInt(tete, 20)};
        } catch (IOException echec) {
            return null;
        }
    }

    /**
     * Big-endian int; masking with 0xff stops sign extension, e.g. bytes 00 00 02 00 give 512.
     */
    private static int lireInt(byte[] b, int i) {
        return ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16)
                | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
    }

    /**
     * Réduit l'image à des dimensions en puissance de deux, en moyennant
     * les pixels couverts, pondérés par leur alpha.
     */
    private byte[] reduire(Path png) throws IOException {
        try (InputStream in = Files.newInputStream(png);
             NativeImage source = NativeImage.read(in)) {
            int w = source.getWidth();
            int h = source.getHeight();
            // Example with limite 256 and a 1000×600 image: f = 0.256, so the sides round to 256
            // and 154, then become 256 and 128.
            double f = (double) limite / Math.max(w, h);
            // Rounding down to a power of two keeps the longer side at or below limite; with
            // limite 300 it would be 256.
            int nw = puissanceDeDeuxSous((int) Math.round(w * f));
            int nh = puissanceDeDeuxSous((int) Math.round(h * f));

            try (NativeImage cible = new NativeImage(nw, nh, false)) {
                for (int y = 0; y < nh; y++) {
                    // Each target pixel averages a block of source pixels; with h = 600 and nh =
                    // 128, row 0 covers source rows 0 to 3 and row 1 covers rows 4 to 8.
                    int y0 = y * h / nh;
                    // The max keeps every block at least one pixel tall, even when enlarging.
                    int y1 = Math.max(y0 + 1, (y + 1) * h / nh);
                    for (int x = 0; x < nw; x++) {
                        int x0 = x * w / nw;
                        int x1 = Math.max(x0 + 1, (x + 1) * w / nw);
                        long a = 0;
                        long r = 0;
                        long v = 0;
                        long b = 0;
                        int n = 0;
                        // Colours are summed weighted by alpha, so transparent pixels add nothing
                        // to the colour, while alpha is averaged over all n pixels.
                        for (int sy = y0; sy < y1; sy++) {
                            for (int sx = x0; sx < x1; sx++) {
                                int p = source.getPixelRGBA(sx, sy);
                                // The top byte is alpha and the low byte is red, since NativeImage
                                // packs pixels as ABGR.
                                int pa = p >>> 24;
                                a += pa;
                                r += (p & 0xff) * pa;
                                v += ((p >>> 8) & 0xff) * pa;
                                b += ((p >>> 16) & 0xff) * pa;
                                n++;
                            }
                        }
                        int pixel = 0;
                        // A block that is fully transparent stays 0, which also avoids dividing by
                        // a zero alpha sum.
                        if (a > 0) {
                            // Each quotient stays within 0 to 255: a/n is a mean alpha and each
                            // colour sum divided by a is a weighted mean.
                            pixel = ((int) (a / n) << 24)
                                    | ((int) (b / a) << 16)
                                    | ((int) (v / a) << 8)
                                    | (int) (r / a); // encodage ABGR de NativeImage
                        }
                        cible.setPixelRGBA(x, y, pixel);
                    }
                }
                // The reduced image is returned as encoded PNG bytes.
                return cible.asByteArray();
            }
        }
    }

    /**
     * Largest power of two not above n; it returns 1 when n is 1 or less, e.g. 154 gives 128.
     */
    private static int puissanceDeDeuxSous(int n) {
        int p = 1;
        while (p * 2 <= n) {
            p *= 2;
        }
        return p;
    }

    @Nullable
    @Override
    public IoSupplier<InputStream> getRootResource(String... elements) {
        // Only the root pack.mcmeta exists, with a fixed pack_format of 34 and a translated
        // description.
        if (elements.length == 1 && elements[0].equals("pack.mcmeta")) {
            String meta = "{\"pack\":{\"pack_format\":34,"
                    + "\"description\":{\"translate\":\"moremodpack_core.allegement.pack\"}}}";
            return () -> new ByteArrayInputStream(meta.getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    @Nullable
    @Override
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation lieu) {
        // Data packs are never served, only client assets.
        if (type != PackType.CLIENT_RESOURCES) {
            return null;
        }
        // The key is rebuilt in the same "assets/<namespace>/<path>" form that the map uses.
        return fichiers.get("assets/" + lieu.getNamespace() + "/" + lieu.getPath());
    }

    @Override
    public void listResources(PackType type, String espace, String dossier, PackResources.ResourceOutput sortie) {
        if (type != PackType.CLIENT_RESOURCES) {
            return;
        }
        // The trailing slash stops a folder such as "textures" from matching "texturesx".
        String debut = "assets/" + espace + "/" + dossier + "/";
        for (Map.Entry<String, IoSupplier<InputStream>> e : fichiers.entrySet()) {
            if (e.getKey().startsWith(debut)) {
                // The "assets/<namespace>/" prefix is cut off to get the resource path.
                sortie.accept(ResourceLocation.fromNamespaceAndPath(espace,
                        e.getKey().substring(("assets/" + espace + "/").length())), e.getValue());
            }
        }
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        if (type != PackType.CLIENT_RESOURCES) {
            return Set.of();
        }
        // A map used as a set: the second segment of each key is its namespace, and its key set is
        // returned.
        Map<String, Boolean> espaces = new HashMap<>();
        for (String chemin : fichiers.keySet()) {
            espaces.put(chemin.split("/", 3)[1], true);
        }
        return espaces.keySet();
    }

    /**
     * Suppliers open and close their own streams, so the pack holds nothing open.
     */
    @Override
    public void close() {
        // Rien à fermer : chaque ressource ouvre et ferme ses propres flux.
    }
}
