/*
 * When the system property dalteren.essai is present, runs a scripted client session: it waits for
 * the title screen, then performs one step every 60 client ticks, switching screens, clicking,
 * logging and taking screenshots, and finally stops the game. The static ticks and etape hold the
 * script's progress between ticks. The helpers reach private screen fields and Sodium's screen
 * factory by reflection, and log a warning instead of failing when these cannot be found. Step 22
 * empties the backgrounds folder and refills it from the game's essai folder before returning to
 * the title screen.
 */
package com.dalteren.client;

import com.dalteren.DalteRen;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.tabs.TabNavigationBar;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Essai de recette : active seulement avec {@code -Dmoremodpack.essai},
 * en jeu, il prend une photo de chaque écran visé puis ferme Minecraft.
 */
@EventBusSubscriber(modid = "dalteren_core", value = Dist.CLIENT)
public final class Essai {

    /**
     * Read once at class load, and only the property's presence counts, not its value, so setting
     * it after start-up changes nothing.
     */
    private static final boolean ACTIF = System.getProperty("dalteren.essai") != null;

    /**
     * Ticks counted since the last step ran, reset to zero each time a step fires.
     */
    private static int ticks;
    /**
     * Index of the next step in the switch; it only grows, so every step runs at most once.
     */
    private static int etape;

    private Essai() {
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post evenement) {
        if (!ACTIF) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // Before step 0 the counter does not advance, so the first 60 ticks start only once the
        // title screen shows; later steps run on whatever screen is open.
        if (etape == 0 && !(mc.screen instanceof TitleScreen)) {
            return; // on attend l'écran titre
        }
        // Pre-increment makes a step fire on the 60th counted tick, about three seconds at 20
        // client ticks per second.
        if (++ticks < 60) {
            return; // soixante ticks entre chaque action
        }
        ticks = 0;

        // The switch uses etape's value before the increment, so each tick that gets this far runs
        // exactly one step.
        switch (etape++) {
            case 0 -> photo(mc, "essai_menu");
            case 1 -> CreateWorldScreen.openFresh(mc, mc.screen);
            // Index 2 selects the third tab of the world creation screen.
            case 2 -> onglet(mc, 2); // le troisième onglet
            case 3 -> photo(mc, "essai_onglet_plus");
            case 4 -> mc.setScreen(new EcranReglagesDuMonde(mc.screen));
            case 5 -> photo(mc, "essai_reglages");
            // The options screen gets a fresh title screen as its parent, so leaving it goes back
            // to the menu.
            case 6 -> mc.setScreen(new VideoSettingsScreen(new TitleScreen(), mc, mc.options));
            case 7 -> enBas(mc);
            case 8 -> photo(mc, "essai_video");
            case 9 -> sodium(mc);
            case 10 -> photo(mc, "essai_video_sodium");
            case 11 -> cliquerAllegement(mc);
            // Empty steps only add 60-tick pauses: the photo at step 16 comes 5 intervals, 300
            // ticks, after the click at step 11.
            case 12, 13, 14, 15, 18, 19, 20, 21, 23, 24 -> {
                // attente
            }
            case 16 -> {
                DalteRen.LOGGER.info("[Essai] Allegement apres un clic : {}", Allegement.actuel());
                photo(mc, "essai_video_sodium_allegement");
            }
            // Sets the level back to NON; the level is logged at step 22, five intervals later.
            case 17 -> Allegement.appliquer(Allegement.Niveau.NON);
            case 22 -> {
                DalteRen.LOGGER.info("[Essai] Allegement remis : {}", Allegement.actuel());
                deposer(mc);
            }
            case 25 -> photo(mc, "essai_menu_perso");
            // Step 26, after the last photo, closes the game.
            default -> mc.stop();
        }
    }

    /** Vide le dossier des fonds puis y copie les images du dossier « essai » du jeu. */
    private static void deposer(Minecraft mc) {
        // Any IOException stops the remaining deletes and copies, is logged, and the title screen
        // is still shown.
        try {
            Path dossier = DossierDesFonds.dossier();
            Files.createDirectories(dossier);
            // The folder is emptied first, so Files.copy, called without a replace option, never
            // meets a name that already exists.
            try (var anciens = Files.list(dossier)) {
                for (Path f : anciens.toList()) {
                    Files.delete(f);
                }
            }
            // If the game's essai folder is missing, Files.list throws, and nothing is copied.
            try (var images = Files.list(mc.gameDirectory.toPath().resolve("essai"))) {
                for (Path f : images.toList()) {
                    Files.copy(f, dossier.resolve(f.getFileName()));
                }
            }
        } catch (IOException echec) {
            DalteRen.LOGGER.warn("[Essai] Depot impossible : {}", echec.toString());
        }
        mc.setScreen(new TitleScreen());
    }

    private static void photo(Minecraft mc, String nom) {
        // The callback writes the result message from the screenshot to the log.
        Screenshot.grab(mc.gameDirectory, nom + ".png", mc.getMainRenderTarget(),
                message -> DalteRen.LOGGER.info("[Essai] {}", message.getString()));
    }

    private static void enBas(Minecraft mc) {
        try {
            // Reflection on the private list field of OptionsSubScreen, so this step only works
            // while an options subscreen is open, as step 6 ensures.
            Field champ = OptionsSubScreen.class.getDeclaredField("list");
            champ.setAccessible(true);
            ((OptionsList) champ.get(mc.screen)).setScrollAmount(100000);
        } catch (ReflectiveOperationException | ClassCastException echec) {
            DalteRen.LOGGER.warn("[Essai] Liste introuvable : {}", echec.toString());
        }
    }

    private static void sodium(Minecraft mc) {
        try {
            // Loading Sodium's screen class by name needs no compile-time dependency; without
            // Sodium the exception is logged at info level, and step 10 photographs whatever
            // screen is open.
            Class<?> ecran = Class.forName("net.caffeinemc.mods.sodium.client.gui.SodiumOptionsGUI");
            mc.setScreen((Screen) ecran.getMethod("createScreen", Screen.class)
                    .invoke(null, new TitleScreen()));
        } catch (ReflectiveOperationException echec) {
            DalteRen.LOGGER.info("[Essai] Pas de Sodium : {}", echec.toString());
        }
    }

    /** Clique le bouton « Allègement » comme le fait un joueur. */
    private static void cliquerAllegement(Minecraft mc) {
        // With no screen open there is nothing to click.
        if (mc.screen == null) {
            return;
        }
        // The button is matched by its label for the current level, so the result depends on
        // Allegement.actuel() at call time; only the first match is pressed.
        for (var enfant : mc.screen.children()) {
            if (enfant instanceof BoutonPlat bouton
                    && bouton.getMessage().getString()
                            .equals(BoutonDesFonds.libelleAllegement(Allegement.actuel()).getString())) {
                bouton.onPress();
                return;
            }
        }
        DalteRen.LOGGER.warn("[Essai] Bouton de l'allegement introuvable");
    }

    private static void onglet(Minecraft mc, int rang) {
        try {
            // Reads the private tab bar of the open world creation screen, as opened at step 1.
            Field champ = CreateWorldScreen.class.getDeclaredField("tabNavigationBar");
            champ.setAccessible(true);
            ((TabNavigationBar) champ.get(mc.screen)).selectTab(rang, false);
        } catch (ReflectiveOperationException | ClassCastException echec) {
            DalteRen.LOGGER.warn("[Essai] Onglet introuvable : {}", echec.toString());
        }
    }
}
