package com.dalteren;

import com.mojang.logging.LogUtils;
import com.dalteren.client.Allegement;
import com.dalteren.maisons.Registres;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

/**
 * Enregistrement principal du module {@code dalteren_core}.
 */
@Mod(DalteRen.MODID)
public final class DalteRen {

    /** Identifiant de la mod (equivalent de {@code @Mod("dalteren_core")}). */
    public static final String MODID = "dalteren_core";

    /** Journal du module. */
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Constructeur : inscrit les registres sur le bus du module.
     *
     * @param busDuModule le bus d'evenements de {@code dalteren_core}
     */
    public DalteRen(IEventBus busDuModule) {
        // Registres.inscrire runs on both sides. Allegement is only touched when the dist is
        // CLIENT, so its client-only classes never load on a dedicated server.
        Registres.inscrire(busDuModule);
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Paquets d'allegement optionnels, cote client uniquement.
            Allegement.inscrire(busDuModule);
        }
    }
}
