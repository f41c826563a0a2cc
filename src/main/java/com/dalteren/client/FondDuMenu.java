package com.dalteren.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.dalteren.DalteRen;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Dessine les vues du fond du menu, une par une, en fondu.
 *
 * <p>Elles viennent d'abord du dossier des fonds, sinon de celles
 * fournies avec le mod.</p>
 */
@OnlyIn(Dist.CLIENT)
public final class FondDuMenu {

    /**
     * Bundled views are read as fond_0, fond_1 and so on, up to 64. The first missing or
     * unreadable number ends the scan.
     */
    private static final int VUES_MAX = 64;

    /** Le logo fourni avec le mod, quand le dossier des fonds n'en donne pas. */
    static final ResourceLocation LOGO = ResourceLocation.fromNamespaceAndPath(
            "dalteren_core", "textures/gui/menu/logo.png");

    /**
     * Null means not loaded yet. oublier resets it to force a reread.
     */
    private static List<Image> vues;
    private static Image logo;
    private static final long VERIFICATION_MS = 2000;
    /**
     * Time of the last folder check, so render triggers at most one check every two seconds.
     */
    private static long verifie;

    /** Agrandissement du logo. */
    private static final float LOGO_BLEED = 1.24F;

    /**
     * Each view stays 13 s, and during its last 2 s the next one fades in over it.
     */
    private static final long HOLD_MS = 13_000;
    private static final long FADE_MS = 2_000;
    /** Agrandissement au-delà du cadre, qui laisse la place au panoramique. */
    private static final float PAN_WIDTH = 1.16F;
    /** Un aller-retour complet par panoramique. */
    private static final long PAN_PERIOD_MS = 44_000;
    /** Part de la course maximale réellement parcourue. */
    private static final float PAN_SAFETY = 0.96F;

    /** Une vue : sa liaison et ses dimensions. */
    record Image(ResourceLocation ou, int largeur, int hauteur) {
    }

    private FondDuMenu() {
    }

    /**
     * Dessine le fond et son assombrissement.
     */
    public static void render(GuiGraphics graphics, int width, int height) {
        long horloge = System.currentTimeMillis();
        if (horloge - verifie > VERIFICATION_MS) {
            verifie = horloge;
            DossierDesFonds.verifier();
        }
        List<Image> views = vues();
        if (views.isEmpty()) {
            return;
        }

        long now = System.currentTimeMillis();
        // Views follow the wall clock. With 3 views at now = 40,000 ms, index is 40,000 / 13,000 =
        // 3, then 3 % 3 = 0, and into is 1,000.
        int index = (int) ((now / HOLD_MS) % views.size());
        long into = now % HOLD_MS;
        // One full sine wave runs over 44 s, and sweep stays within ±0.96.
        float phase = (now % PAN_PERIOD_MS) / (float) PAN_PERIOD_MS;
        float sweep = Mth.sin(phase * Mth.TWO_PI) * PAN_SAFETY;

        drawCover(graphics, views.get(index), width, height, sweep, 1.0F);
        long fadeStarts = HOLD_MS - FADE_MS;
        // The fade starts at into = 11,000, and at 12,000 alpha is 0.5. At 13,000 that view
        // becomes the current one at full opacity, so the switch shows no jump.
        if (into > fadeStarts) {
            float alpha = (into - fadeStarts) / (float) FADE_MS;
            drawCover(graphics, views.get((index + 1) % views.size()), width, height, sweep, alpha);
        }

        // Black at alpha 0x40 covers everything, then a gradient reaches alpha 0x99 over the lower
        // half.
        graphics.fill(0, 0, width, height, 0x40000000);
        // Le bas va au noir.
        graphics.fillGradient(0, height / 2, width, height, 0x00000000, 0x99000000);
    }

    /** Étire l'image jusqu'à couvrir le cadre, sans la déformer. */
    private static void drawCover(GuiGraphics graphics, Image image, int width, int height,
                                  float sweep, float alpha) {
        ResourceLocation view = image.ou();
        int viewW = image.largeur();
        int viewH = image.hauteur();

        // Taking the larger ratio covers both sides, then PAN_WIDTH adds margin. A 1920x1080 view
        // on 854x480 gives 0.4448 x 1.16 = 0.5160, drawn 991x558 at x = -68, y = -39.
        float scale = Math.max(width / (float) viewW, height / (float) viewH) * PAN_WIDTH;
        int drawnW = Mth.ceil(viewW * scale);
        int drawnH = Mth.ceil(viewH * scale);
        int x = (width - drawnW) / 2;
        int y = (height - drawnH) / 2;

        smooth(view);
        RenderSystem.enableBlend();
        graphics.pose().pushPose();
        // The shift is at most half the overflow, so no edge enters the frame. With 137 px of
        // overflow it reaches 0.96 x 68.5 ≈ 66 px.
        graphics.pose().translate(sweep * (drawnW - width) / 2.0F, 0, 0);
        graphics.setColor(1.0F, 1.0F, 1.0F, Mth.clamp(alpha, 0.0F, 1.0F));
        graphics.blit(view, x, y, drawnW, drawnH, 0.0F, 0.0F, viewW, viewH, viewW, viewH);
        // The colour is reset so later draws are not tinted.
        graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        graphics.pose().popPose();
        RenderSystem.disableBlend();
    }

    private static List<Image> vues() {
        if (vues == null) {
            // Any view in the folder wins, and bundled views are then ignored.
            List<Image> trouvees = new ArrayList<>(DossierDesFonds.vues());
            if (!trouvees.isEmpty()) {
                vues = List.copyOf(trouvees);
                DalteRen.LOGGER.info("[DalteRen] {} vue(s) du dossier {}.", vues.size(),
                        DossierDesFonds.dossier());
                return vues;
            }
            for (int i = 0; i < VUES_MAX; i++) {
                Image image = lire(vueDuJar(i));
                if (image == null) {
                    break;
                }
                trouvees.add(image);
            }
            // An empty list is kept too, so render draws nothing until oublier.
            vues = List.copyOf(trouvees);
            DalteRen.LOGGER.info("[DalteRen] {} vue(s) pour le fond du menu.", vues.size());
        }
        return vues;
    }

    /** Une vue fournie avec le mod, par son numéro. */
    static ResourceLocation vueDuJar(int i) {
        return ResourceLocation.fromNamespaceAndPath(
                "dalteren_core", "textures/gui/menu/fond_" + i + ".png");
    }

    /** Oublie les vues et le logo, pour qu'ils soient relus. */
    static void oublier() {
        vues = null;
        logo = null;
    }

    /**
     * The image is decoded only to read its size, then closed. Returns null when the file is
     * missing or unreadable.
     */
    private static Image lire(ResourceLocation ou) {
        Optional<Resource> ressource = Minecraft.getInstance().getResourceManager().getResource(ou);
        if (ressource.isEmpty()) {
            return null;
        }
        try (InputStream flux = ressource.get().open();
             NativeImage image = NativeImage.read(flux)) {
            return new Image(ou, image.getWidth(), image.getHeight());
        } catch (IOException echec) {
            DalteRen.LOGGER.warn("[DalteRen] Image illisible {} : {}", ou, echec.toString());
            return null;
        }
    }

    private static final Set<ResourceLocation> FILTERED = new HashSet<>();

    /**
     * Active le filtrage linéaire de la texture, une seule fois par texture.
     */
    private static void smooth(ResourceLocation view) {
        if (FILTERED.add(view)) {
            Minecraft.getInstance().getTextureManager().getTexture(view).setFilter(true, false);
        }
    }

    /**
     * Dessine le logo en haut de l'écran : celui du dossier des fonds,
     * sinon celui fourni avec le mod.
     */
    public static void renderLogo(GuiGraphics graphics, int width, int height, float alpha) {
        if (logo == null) {
            logo = DossierDesFonds.logo();
        }
        // Falls back from the folder logo to the bundled one.
        if (logo == null) {
            logo = lire(LOGO);
            // Sans logo lisible, une image 1x1 garde le calcul des tailles valable.
            if (logo == null) {
                logo = new Image(LOGO, 1, 1);
            }
        }

        int size = logoSize(height);
        // Keeps the logo's aspect ratio at the given height.
        int drawnW = Math.round(size * (float) logo.largeur() / logo.hauteur());
        int x = width / 2 - drawnW / 2;
        int y = logoTop(height, size);

        RenderSystem.enableBlend();
        graphics.setColor(1.0F, 1.0F, 1.0F, Mth.clamp(alpha, 0.0F, 1.0F));
        graphics.blit(logo.ou(), x, y, drawnW, size, 0.0F, 0.0F,
                logo.largeur(), logo.hauteur(), logo.largeur(), logo.hauteur());
        graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }

    /**
     * At height 720, 232.3 clamps to 210, and 210 x 1.24 = 260.4 gives size 261. At height 240,
     * 77.4 clamps to 104, giving size 129.
     */
    private static int logoSize(int height) {
        // Un peu moins du tiers de la hauteur, borné, puis agrandi.
        return Mth.ceil(Mth.clamp(height / 3.1F, 104, 210) * LOGO_BLEED);
    }

    /**
     * At height 720 with size 261: 80 - 65 = 15. At height 240 with size 129: 26 - 32 = -6, which
     * is above the floor of -8.
     */
    private static int logoTop(int height, int size) {
        // Un neuvième de la hauteur moins un quart du logo, sans dépasser
        // le bord haut de plus de 6 % de sa taille.
        return Math.max(-Mth.ceil(size * 0.06F), height / 9 - size / 4);
    }
}
