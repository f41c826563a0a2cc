/*
 * Registers the /moremods command tree, which needs permission level 2, with four branches. maison
 * places a village template in front of the player, then builds each placeholder inside its
 * bounding box through ChantierEntite.batir. bassin counts this mod's entries in a vanilla house
 * pool through a mixin accessor. recenser reads structure starts in the loaded chunks around the
 * player. empreintes places block items on a grid and writes their measured footprints to a file.
 * Each handler reports through sendSuccess or sendFailure and returns a count as the command
 * result.
 */
package com.dalteren.maisons;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.dalteren.mixin.StructureTemplatePoolAccessor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.JigsawReplacementProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Commandes de rodage des maisons de village :
 *
 * <ul>
 *   <li>{@code /moremods maison <nom> <village>} pose une maison devant le joueur, avec ses
 *       objets posés par la main ;</li>
 *   <li>{@code /moremods bassin <village>} compte les entrées des mods dans le tirage des maisons ;</li>
 *   <li>{@code /moremods recenser} lit les villages autour du joueur et les maisons
 *       qu'y a laissées le worldgen ;</li>
 *   <li>{@code /moremods empreintes <espaces>} relève l'emprise des objets-blocs posés.</li>
 * </ul>
 */
@EventBusSubscriber(modid = "dalteren_core")
public final class CommandesMaisons {
    /** Écart entre deux ancres de la grille des empreintes. */
    private static final int PAS = 12;

    private CommandesMaisons() {
    }

    @SubscribeEvent
    public static void enregistrer(RegisterCommandsEvent evenement) {
        // Name suggestions come from the catalogue through distinct(), so a name found in several
        // villages is offered once. The five village suggestions are only hints: any word is
        // accepted.
        evenement.getDispatcher().register(Commands.literal("moremods")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("maison")
                        .then(Commands.argument("nom", StringArgumentType.word())
                                .suggests((c, s) -> SharedSuggestionProvider.suggest(MaisonsDeVillage.catalogue(
                                        c.getSource().getServer()).stream()
                                        .map(MaisonsDeVillage.Maison::nom).distinct(), s))
                                .then(Commands.argument("village", StringArgumentType.word())
                                        .suggests((c, s) -> SharedSuggestionProvider.suggest(
                                                List.of("plains", "desert", "savanna", "snowy", "taiga"), s))
                                        .executes(c -> poserMaison(c.getSource(),
                                                StringArgumentType.getString(c, "nom"),
                                                StringArgumentType.getString(c, "village"))))))
                .then(Commands.literal("bassin")
                        .then(Commands.argument("village", StringArgumentType.word())
                                .executes(c -> bassin(c.getSource(),
                                        StringArgumentType.getString(c, "village")))))
                .then(Commands.literal("recenser")
                        .executes(c -> recenser(c.getSource(), 256)))
                .then(Commands.literal("empreintes")
                        .then(Commands.argument("espaces", StringArgumentType.greedyString())
                                .executes(c -> empreintes(c.getSource(),
                                        StringArgumentType.getString(c, "espaces"))))));
    }

    /**
     * Pose chaque objet-bloc des espaces de noms donnés sur une grille à y=200 et écrit le
     * relevé de leurs emprises dans empreintes.txt.
     */
    private static int empreintes(CommandSourceStack source, String espaces) {
        ServerLevel monde = source.getLevel();
        // Names are split on commas and whitespace, so "minecraft, foo" selects the namespaces
        // minecraft and foo.
        Set<String> voulus = new TreeSet<>(List.of(espaces.split("[,\\s]+")));
        BlockPos depart = BlockPos.containing(source.getPosition()).atY(200);
        List<String> lignes = new ArrayList<>();
        int rang = 0;
        for (Item objet : BuiltInRegistries.ITEM) {
            ResourceLocation cle = BuiltInRegistries.ITEM.getKey(objet);
            // Items from other namespaces, and items that are not BlockItems, are skipped without
            // taking a grid slot.
            if (!voulus.contains(cle.getNamespace()) || !(objet instanceof BlockItem)) {
                continue;
            }
            // The grid has 16 anchors per row along x, with rows stacked along z, PAS blocks
            // apart. Rang 17 gives offset (12, 0, 12). Each cleared zone is 11 wide, so
            // neighbouring zones never overlap.
            BlockPos ancre = depart.offset((rang % 16) * PAS, 0, (rang / 16) * PAS);
            rang++;
            // Clearing before each placement means the survey sees only this object.
            vider(monde, ancre);
            boolean pris = PoseParLaMain.poser(monde, ancre, Direction.NORTH, cle.toString());
            lignes.add(releve(monde, ancre, cle, pris));
        }
        Path fichier = source.getServer().getServerDirectory().resolve("empreintes.txt");
        try {
            Files.write(fichier, lignes, StandardCharsets.UTF_8);
        } catch (IOException echec) {
            source.sendFailure(Component.literal(echec.toString()));
            // If the write fails, the objects already placed stay in the world.
            return 0;
        }
        // rang keeps changing, so the lambda needs a final copy.
        int compte = rang;
        source.sendSuccess(() -> Component.literal(compte + " objets poses, releve dans " + fichier), false);
        return compte;
    }

    /** Vide la zone autour de l'ancre et pose un sol de pierre lisse juste dessous. */
    private static void vider(ServerLevel monde, BlockPos ancre) {
        // The zone is 11 by 11 and runs from one below the anchor to eight above it. Only that
        // lowest layer becomes stone.
        final int r = 5;
        for (BlockPos p : BlockPos.betweenClosed(ancre.offset(-r, -1, -r), ancre.offset(r, 8, r))) {
            // Flag 18 is UPDATE_CLIENTS (2) plus UPDATE_KNOWN_SHAPE (16). Clients are told of the
            // change, but neighbours get no updates.
            monde.setBlock(p, p.getY() < ancre.getY() ? Blocks.SMOOTH_STONE.defaultBlockState()
                    : Blocks.AIR.defaultBlockState(), 18);
        }
    }

    /** Une ligne : identifiant, taille, emprise en decalages, propriete horizontale, blocs. */
    private static String releve(ServerLevel monde, BlockPos ancre, ResourceLocation cle, boolean pris) {
        final int r = 5;
        // The start values 99 and -99 lie outside the scanned range of -5..8, so the first non-air
        // block sets every bound.
        int x0 = 99, y0 = 99, z0 = 99, x1 = -99, y1 = -99, z1 = -99, n = 0;
        Set<String> blocs = new TreeSet<>();
        // The scan starts at the anchor's height, so the stone floor is never counted.
        for (BlockPos p : BlockPos.betweenClosed(ancre.offset(-r, 0, -r), ancre.offset(r, 8, r))) {
            BlockState etat = monde.getBlockState(p);
            if (etat.isAir()) {
                continue;
            }
            n++;
            int dx = p.getX() - ancre.getX();
            int dy = p.getY() - ancre.getY();
            int dz = p.getZ() - ancre.getZ();
            x0 = Math.min(x0, dx);
            y0 = Math.min(y0, dy);
            z0 = Math.min(z0, dz);
            x1 = Math.max(x1, dx);
            y1 = Math.max(y1, dy);
            z1 = Math.max(z1, dz);
            blocs.add(BuiltInRegistries.BLOCK.getKey(etat.getBlock()).getPath());
        }
        BlockState ici = monde.getBlockState(ancre);
        String sens = "-";
        // The facing comes from the anchor block alone; an air anchor leaves "-". If both property
        // names are present, the last one read wins.
        for (Property<?> propriete : ici.getProperties()) {
            if (propriete.getName().equals("facing") || propriete.getName().equals("horizontal_facing")) {
                sens = String.valueOf(ici.getValue(propriete));
            }
        }
        // RIEN means poser reported success but nothing was found. REFUS means poser returned
        // false.
        if (n == 0) {
            return cle + "\t" + (pris ? "RIEN" : "REFUS");
        }
        // Non-air blocks at offsets x -1..0, y 0..1 and z 0 give "2x2x1", then "x-1..0 y0..1
        // z0..0".
        return cle + "\t" + (x1 - x0 + 1) + "x" + (y1 - y0 + 1) + "x" + (z1 - z0 + 1)
                + "\tx" + x0 + ".." + x1 + " y" + y0 + ".." + y1 + " z" + z0 + ".." + z1
                + "\tsens=" + sens + "\tcases=" + n + "\t" + blocs;
    }

    private static int poserMaison(CommandSourceStack source, String nom, String village) {
        ServerLevel monde = source.getLevel();
        // Templates are looked up as dalteren_core:village/<village>/<nom>.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("dalteren_core", "village/" + village + "/" + nom);
        Optional<StructureTemplate> gabarit = monde.getStructureManager().get(id);
        if (gabarit.isEmpty()) {
            source.sendFailure(Component.literal("Pas de gabarit " + id));
            return 0;
        }
        StructureTemplate maison = gabarit.get();
        // La rotation suit la direction du regard du joueur.
        Direction regard = Direction.fromYRot(source.getRotation().y);
        // The rotation equals the quarter turns clockwise from east to the look direction. Looking
        // west gives two turns, CLOCKWISE_180; looking east leaves NONE.
        Rotation rotation = switch (regard) {
            case SOUTH -> Rotation.CLOCKWISE_90;
            case WEST -> Rotation.CLOCKWISE_180;
            case NORTH -> Rotation.COUNTERCLOCKWISE_90;
            default -> Rotation.NONE;
        };
        // The corner is two blocks ahead of the player's block and one below it.
        BlockPos ici = BlockPos.containing(source.getPosition()).relative(regard, 2).below();
        StructurePlaceSettings reglages = new StructurePlaceSettings()
                .setRotation(rotation)
                .addProcessor(JigsawReplacementProcessor.INSTANCE);
        // Origin and pivot are the same point, so the rotation turns the house about its placement
        // corner.
        maison.placeInWorld(monde, ici, ici, reglages, monde.random, Block.UPDATE_ALL);

        // Chaque chantier de la maison pose à présent son objet.
        BoundingBox boite = maison.getBoundingBox(reglages, ici);
        List<String> refus = new ArrayList<>();
        int poses = 0;
        // The box is computed with the same settings and corner, so it covers the rotated house.
        for (BlockPos p : BlockPos.betweenClosed(boite.minX(), boite.minY(), boite.minZ(),
                boite.maxX(), boite.maxY(), boite.maxZ())) {
            // Placement has just created the placeholders, and they are built here rather than
            // left to the ticker. The fait flag keeps a later tick from building them again.
            if (monde.getBlockEntity(p) instanceof ChantierEntite chantier) {
                // The id is read first because batir clears the placeholder.
                String objet = chantier.objet();
                if (chantier.batir(monde)) {
                    poses++;
                } else {
                    refus.add(objet + " @" + p.toShortString());
                }
            }
        }
        int compte = poses;
        source.sendSuccess(() -> Component.literal("Maison " + nom + " (" + village + ") posee en "
                + ici.toShortString() + " : " + compte + " objet(s) poses, "
                + refus.size() + " refus"), false);
        for (String r : refus) {
            source.sendSuccess(() -> Component.literal("  refus : " + r), false);
        }
        // The result is 1 even when some objects were refused.
        return 1;
    }

    private static int bassin(CommandSourceStack source, String village) {
        var bassins = source.getServer().registryAccess().registryOrThrow(Registries.TEMPLATE_POOL);
        // The pool is looked up in the vanilla namespace, as village/<village>/houses.
        StructureTemplatePool bassin = bassins.get(ResourceLocation.withDefaultNamespace("village/" + village + "/houses"));
        if (bassin == null) {
            source.sendFailure(Component.literal("Pas de bassin pour " + village));
            return 0;
        }
        var tirage = ((StructureTemplatePoolAccessor) bassin).dalteren$tirage();
        // An entry counts as ours when its text contains dalteren_core.
        long nous = tirage.stream().filter(e -> e.toString().contains("dalteren_core")).count();
        source.sendSuccess(() -> Component.literal(village + " : " + nous + " entree(s) a nous sur "
                + tirage.size() + " ; exemple " + String.valueOf(tirage.get(tirage.size() - 1))), false);
        return (int) nous;
    }

    private static int recenser(CommandSourceStack source, int rayon) {
        ServerLevel monde = source.getLevel();
        BlockPos ici = BlockPos.containing(source.getPosition());
        int villages = 0;
        int maisons = 0;
        int autres = 0;
        Set<StructureStart> vus = new HashSet<>();
        // The shift binds looser than the addition, so each bound is (x ± rayon) >> 4, which
        // floors for negatives. With x = -10 the range is -266 >> 4 = -17 up to 246 >> 4 = 15,
        // which is 33 chunks per axis.
        for (int cx = ici.getX() - rayon >> 4; cx <= ici.getX() + rayon >> 4; cx++) {
            for (int cz = ici.getZ() - rayon >> 4; cz <= ici.getZ() + rayon >> 4; cz++) {
                // Only chunks already loaded are read, so the scan never loads or generates
                // chunks.
                if (!monde.hasChunk(cx, cz)) {
                    continue;
                }
                for (var depart : monde.getChunk(cx, cz).getAllStarts().values()) {
                    // Starts already seen are skipped, so a start reached through several chunks
                    // counts once, and each start of a chunk is read.
                    if (!depart.isValid() || !vus.add(depart)) {
                        continue;
                    }
                    // One start counts as a village if any of its pool pieces mentions village/.
                    boolean village = false;
                    for (var piece : depart.getPieces()) {
                        if (!(piece instanceof PoolElementStructurePiece p)) {
                            continue;
                        }
                        String element = p.getElement().toString();
                        if (!element.contains("village/")) {
                            continue;
                        }
                        village = true;
                        if (element.contains("dalteren_core")) {
                            maisons++;
                            var coin = p.getPosition();
                            // Text containing "village/plains/forge_a" gives "plains/forge_a". If
                            // the pattern does not match, the whole text is shown.
                            String nom = element.replaceAll(".*village/([a-z]+/[a-z_]+).*", "$1");
                            source.sendSuccess(() -> Component.literal("  " + nom + " @" + coin.toShortString()), false);
                        } else if (element.contains("/houses/")) {
                            autres++;
                        }
                    }
                    if (village) {
                        villages++;
                    }
                }
            }
        }
        int v = villages;
        int m = maisons;
        int a = autres;
        source.sendSuccess(() -> Component.literal(v + " village(s), " + m + " maison(s) des mods, "
                + a + " maison(s) du jeu"), false);
        // The result is the number of this mod's houses found.
        return m;
    }
}
