/*
 * Registers a server command, limited to sources with permission level 2, with three subcommands.
 * One prints the active world settings. One lists the dam sites kept in the Overworld's saved
 * data, built ones first and then pending ones. The last asks ChantierDesBarrages to build a dam
 * at the caller's position. A dam built this way in the Overworld is recorded as built in
 * SitesDeBarrage, so later listings include it; a dam built in another dimension is not recorded
 * anywhere.
 */
package com.dalteren.monde;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * La commande {@code /moremods} : réglages du monde, liste des barrages et
 * chantier d'un barrage sur place.
 */
@EventBusSubscriber(modid = "dalteren_core")
public final class CommandesMoreMods {
    private CommandesMoreMods() {
    }

    @SubscribeEvent
    public static void enregistrer(RegisterCommandsEvent evenement) {
        // The bare "barrage" form builds size 0. The integer argument accepts only 0 to 2, the
        // same range siteDuCarre draws.
        evenement.getDispatcher().register(Commands.literal("moremods")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("reglages").executes(c -> {
                    // The text comes from ReglagesDuMonde.toString: each gisement key, then
                    // structures, barrages and maisons, all as lower-case names.
                    c.getSource().sendSuccess(() -> Component.literal("Reglages du monde : " + ReglagesDuMonde.actifs()), false);
                    return 1;
                }))
                .then(Commands.literal("barrages").executes(c -> lister(c.getSource())))
                .then(Commands.literal("barrage")
                        .executes(c -> batir(c.getSource(), 0))
                        .then(Commands.argument("taille", IntegerArgumentType.integer(0, 2))
                                .executes(c -> batir(c.getSource(), IntegerArgumentType.getInteger(c, "taille"))))));
    }

    /**
     * Always reads the Overworld's data, whatever dimension the source is in, and returns 1 even
     * when both lists are empty.
     */
    private static int lister(CommandSourceStack source) {
        SitesDeBarrage sites = SitesDeBarrage.de(source.getServer().overworld());
        source.sendSuccess(() -> Component.literal(sites.batis().size() + " barrage(s) bati(s), "
                + sites.prevus().size() + " en attente que leur vallee soit chargee"), false);
        for (SitesDeBarrage.Site site : sites.batis()) {
            source.sendSuccess(() -> Component.literal("  bati, taille " + site.taille()
                    + " : " + site.centre().getX() + " ~ " + site.centre().getZ()), false);
        }
        for (SitesDeBarrage.Site site : sites.prevus()) {
            source.sendSuccess(() -> Component.literal("  prevu, taille " + site.taille()
                    + " : " + site.centre().getX() + " ~ " + site.centre().getZ()), false);
        }
        return 1;
    }

    /**
     * Returns 0 when the builder is missing or refuses the terrain, and 1 on success;
     * BlockPos.containing floors the source's exact position to a block.
     */
    private static int batir(CommandSourceStack source, int taille) {
        if (!ChantierDesBarrages.disponible()) {
            source.sendFailure(Component.literal("Le Workshop n'est pas installe, ou ne sait pas batir de barrage."));
            return 0;
        }
        ServerLevel monde = source.getLevel();
        BlockPos ici = BlockPos.containing(source.getPosition());
        // Sent before the call, which runs on the server thread and returns only once the builder
        // has finished.
        source.sendSuccess(() -> Component.literal("Chantier du barrage, quelques secondes..."), false);
        if (ChantierDesBarrages.batir(monde, ici, taille)) {
            // Dans l'Overworld, le barrage est noté parmi les barrages bâtis.
            if (monde == source.getServer().overworld()) {
                // conclure first removes an equal planned Site, matching on both centre and
                // taille, if one exists, then appends this one to the built list.
                SitesDeBarrage.de(monde).conclure(new SitesDeBarrage.Site(ici, taille), true);
            }
            source.sendSuccess(() -> Component.literal("Barrage bati, l'eau coule vers le nord."), false);
            return 1;
        }
        source.sendFailure(Component.literal("Le terrain ne convient pas : trop d'eau, ou trop de relief."));
        return 0;
    }
}
