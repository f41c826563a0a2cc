package com.dalteren.monde;

import com.dalteren.DalteRen;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Le Workshop bâtit les barrages, moreMods les réclame chunk par chunk. L'appel
 * passe par un {@code MethodHandle} vers {@code Demonstration}, trouvé par
 * réflexion.
 */
@EventBusSubscriber(modid = "dalteren_core")
public final class ChantierDesBarrages {
    /**
     * The mod id checked by ModList, both before the reflective lookup and before warning about
     * it.
     */
    public static final String MOD = "moreindustry_workshop";

    private static final String CLASSE = "com.workshop.barrage.Demonstration";

    /** Intervalle, en ticks, entre deux examens des sites prévus. */
    private static final int CADENCE = 40;

    /** Sel du tirage des sites de barrage. */
    private static final long SEL = 0x6261727261676573L;

    private static boolean cherche;
    private static MethodHandle batir;
    private static int portee = 56;

    private ChantierDesBarrages() {
    }

    public static boolean disponible() {
        return ModList.get().isLoaded(MOD) && batisseur() != null;
    }

    /**
     * The lookup runs only once, because cherche stays true even after a failure, so a missing
     * class is never retried and batir stays null. If the field lookup fails after the handle is
     * found, the handle stays usable and portee keeps 56.
     */
    private static synchronized MethodHandle batisseur() {
        if (!cherche) {
            cherche = true;
            try {
                Class<?> classe = Class.forName(CLASSE);
                batir = MethodHandles.publicLookup().findStatic(classe, "dansLeMonde",
                        MethodType.methodType(boolean.class, ServerLevel.class, BlockPos.class, int.class));
                portee = classe.getField("PORTEE_DANS_LE_MONDE").getInt(null);
            } catch (ReflectiveOperationException | LinkageError absent) {
                // Without the mod, the missing class is expected, so the warning is only logged
                // when the mod is loaded.
                if (ModList.get().isLoaded(MOD)) {
                    DalteRen.LOGGER.warn(
                            "[DalteRen] Le Workshop ne sait pas batir de barrage dans la nature (version trop ancienne ?) : {}",
                            absent.toString());
                }
            }
        }
        return batir;
    }

    public static boolean batir(ServerLevel monde, BlockPos centre, int taille) {
        MethodHandle mh = batisseur();
        if (mh == null) {
            return false;
        }
        try {
            // invokeExact needs the call site typed exactly (ServerLevel, BlockPos, int) returning
            // boolean. Changing an argument type or the cast makes the call throw.
            return (boolean) mh.invokeExact(monde, centre, taille);
        } catch (Throwable echec) {
            DalteRen.LOGGER.error("[DalteRen] Le chantier du barrage en {} a echoue", centre, echec);
            return false;
        }
    }

    /** Le site de barrage de ce carré de chunks. Déterministe. */
    static SitesDeBarrage.Site siteDuCarre(long graine, int carreX, int carreZ, int cote) {
        // The world seed, the salt and the square coordinates are mixed into the seed, so each
        // square draws its own site and draws the same one on every run.
        RandomSource tirage = RandomSource.create(graine
                ^ SEL
                ^ (carreX * 341873128712L)
                ^ (carreZ * 132897987541L));
        // Le centre reste à au moins deux chunks des bordures du carré.
        int marge = Math.max(2, cote / 6);
        // With cote 32 the margin is max(2, 5) = 5 and nextInt(22) yields 0 to 21, so the centre
        // chunk is 5 to 26 within the square.
        int cx = carreX * cote + marge + tirage.nextInt(cote - 2 * marge);
        int cz = carreZ * cote + marge + tirage.nextInt(cote - 2 * marge);
        // Taille 0 à 45 %, taille 1 à 35 %, taille 2 à 20 %.
        int de = tirage.nextInt(100);
        int taille = (de < 45) ? 0 : (de < 80) ? 1 : 2;
        // The centre is the middle block of the chosen chunk, at a fixed y of 64.
        return new SitesDeBarrage.Site(new BlockPos(cx * 16 + 8, 64, cz * 16 + 8), taille);
    }

    /** Prévoit le site du carré quand le chunk de son centre vient d'être généré. */
    @SubscribeEvent
    public static void chunkGenere(ChunkEvent.Load evenement) {
        // Only freshly generated overworld chunks count, so reloading a chunk never plans its site
        // again.
        if (!evenement.isNewChunk() || !(evenement.getLevel() instanceof ServerLevel monde)
                || monde.dimension() != Level.OVERWORLD) {
            return;
        }
        int carre = ReglagesDuMonde.actifs().barrages().cote();
        // A side of 0 means no dams, and the test also keeps floorDiv from dividing by zero.
        if (carre == 0 || !disponible()) {
            return;
        }
        ChunkPos chunk = evenement.getChunk().getPos();
        // Chaque chunk retrouve le site de son carré ; seul le chunk du centre le prévoit.
        SitesDeBarrage.Site site = siteDuCarre(monde.getSeed(),
                Math.floorDiv(chunk.x, carre), Math.floorDiv(chunk.z, carre), carre);
        if (new ChunkPos(site.centre()).equals(chunk)) {
            SitesDeBarrage.de(monde).prevoir(site);
        }
    }

    /** Tous les {@link #CADENCE} ticks, bâtit le premier site prévu dont la zone est chargée. */
    @SubscribeEvent
    public static void tick(ServerTickEvent.Post evenement) {
        // The planned sites are examined every 40 ticks.
        if (evenement.getServer().getTickCount() % CADENCE != 0) {
            return;
        }
        ServerLevel monde = evenement.getServer().overworld();
        SitesDeBarrage sites = SitesDeBarrage.de(monde);
        // prevus() is a view over the list that conclure edits, so the loop must end right after a
        // build, or the next step would throw.
        for (SitesDeBarrage.Site site : sites.prevus()) {
            if (!zoneChargee(monde, site.centre())) {
                continue;
            }
            // Un site à la fois.
            boolean bati = batir(monde, site.centre(), site.taille());
            sites.conclure(site, bati);
            DalteRen.LOGGER.info("[DalteRen] Barrage {} en {} : {}",
                    site.taille(), site.centre().toShortString(), bati ? "bati" : "lieu refuse");
            return;
        }
    }

    /** Tous les chunks à portée du centre doivent être chargés. */
    private static boolean zoneChargee(ServerLevel monde, BlockPos centre) {
        // The shift is a floor division by 16 that also holds for negative coordinates. With
        // portee 56 and x = 8 it gives chunks -3 to 4.
        int x0 = (centre.getX() - portee) >> 4;
        int x1 = (centre.getX() + portee) >> 4;
        int z0 = (centre.getZ() - portee) >> 4;
        int z1 = (centre.getZ() + portee) >> 4;
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                if (!monde.hasChunk(x, z)) {
                    return false;
                }
            }
        }
        return true;
    }
}
