package com.dalteren.client;

import com.dalteren.DalteRen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Baladeuse des photos : pour chaque ligne d'un fichier (x y z yaw pitch nom), se téléporter
 * au point de vue puis enregistrer une capture &lt;nom&gt;.png. Le jeu s'arrête une fois
 * toutes les vues prises. Activé par -Dmoremodpack.photos=fichier.
 */
@EventBusSubscriber(modid = "dalteren_core", value = Dist.CLIENT)
public final class PhotosDeMaisons {
    /**
     * Read once when the class loads. Without the property, every tick returns at once and nothing
     * else here runs.
     */
    private static final String FICHIER = System.getProperty("dalteren.photos");
    /** Ticks à attendre après chaque téléport avant la capture. */
    private static final int ATTENTE = 80;

    /**
     * Null until the first tick with a player and a connection, then filled once and never
     * re-read. rang is the view in progress; ticks counts ticks since its teleport.
     */
    private static List<String[]> vues;
    private static int rang;
    private static int ticks;

    private PhotosDeMaisons() {
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post evenement) {
        Minecraft mc = Minecraft.getInstance();
        if (FICHIER == null || mc.player == null || mc.getConnection() == null) {
            return;
        }
        // Respawns and closes the death screen, then returns so no view advances on this tick.
        if (mc.player.isDeadOrDying()) {
            mc.player.respawn();
            mc.setScreen(null);
            return;
        }
        if (vues == null) {
            vues = lire();
            mc.options.hideGui = true; // pas d'interface sur les photos
            mc.getConnection().sendCommand("gamemode spectator");
            // Tick 1 (teleport) arrives after 101 ticks the first time. Later views wait only
            // until ticks goes from 0 back to 1.
            ticks = -100; // première attente plus longue avant le premier téléport
        }
        ticks++;
        if (ticks == 1) {
            // Checked only at tick 1, so an empty or unreadable file stops the game once the first
            // wait ends, with no capture.
            if (rang >= vues.size()) {
                mc.stop();
                return;
            }
            String[] v = vues.get(rang);
            mc.getConnection().sendCommand(
                    "tp @s " + v[0] + " " + v[1] + " " + v[2] + " " + v[3] + " " + v[4]);
        } else if (ticks >= ATTENTE) {
            // Fires 79 ticks after the teleport (ticks 1 to 80). Field 5 names the file, and
            // columns after it are ignored.
            Screenshot.grab(mc.gameDirectory, vues.get(rang)[5] + ".png", mc.getMainRenderTarget(),
                    message -> DalteRen.LOGGER.info("[Photos] {}", message.getString()));
            rang++;
            ticks = 0;
        }
    }

    private static List<String[]> lire() {
        List<String[]> lignes = new ArrayList<>();
        try {
            for (String ligne : Files.readAllLines(Path.of(FICHIER))) {
                // Fields go into the tp command as typed, without parsing. Lines with fewer than
                // six fields are dropped.
                String[] morceaux = ligne.trim().split("\\s+");
                if (morceaux.length >= 6 && !ligne.startsWith("#")) {
                    lignes.add(morceaux);
                }
            }
        } catch (IOException echec) {
            // On a read error the list stays empty.
            DalteRen.LOGGER.warn("[Photos] {} illisible : {}", FICHIER, echec.toString());
        }
        return lignes;
    }
}
