/*
 * Exercises houses and building sites on one server started for the whole class in a temp folder.
 * A structure template is written as JSON under the world's generated folder, the moremods maison
 * command places it in front of a command source, and block states are read back. Each site block
 * carries an item id in its objet NBT, optionally followed by "|" and a flag, and is replaced by
 * that item's block. The tests cover rotation with the source's facing, a site placed by the
 * vanilla place template command, PoseParLaMain.poser called directly, and the empreintes report
 * file.
 */
package com.dalteren.maisons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalteren.Partie;

import java.nio.file.*;
import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Les maisons, les chantiers et les empreintes par les commandes du serveur, et les regles de la pose par la main. */
class ChantiersTest {
	/**
	 * The folder and server are shared by all tests, so each test works at its own coordinates
	 * (around x 0, x 40 to 160, z 20 and z -20) to keep placements apart.
	 */
	@TempDir
	static Path dossier;
	static MinecraftServer serveur;
	static ServerLevel monde;

	@BeforeAll
	static void demarrer() throws Exception {
		serveur = Partie.serveur(dossier);
		monde = serveur.overworld();
		// Un four tourne vers le nord entre deux chantiers, un troisieme chantier a l'objet inconnu.
		gabarit("village/plains/essai", chantier(0, 0, "minecraft:wheat_seeds|mur") + ","
				+ "{\"pos\": [1, 1, 0], \"state\": {\"Name\": \"minecraft:furnace\", \"Properties\": {\"facing\": \"north\"}}},"
				+ chantier(2, 0, "minecraft:oak_door") + "," + chantier(1, 2, "minecraft:inconnu"));
	}

	@AfterAll
	static void arreter() {
		serveur.arreter();
	}

	static String chantier(int x, int z, String objet) {
		return "{\"pos\": [" + x + ", 1, " + z + "], \"state\": {\"Name\": \"dalteren_core:chantier\"}, \"nbt\": {\"objet\": \""
				+ objet + "\"}}";
	}

	static void gabarit(String nom, String blocs) throws Exception {
		// Under world/generated/dalteren_core/structure, a file named village/plains/essai
		// resolves as the template dalteren_core:village/plains/essai.
		Path f = dossier.resolve("world/generated/dalteren_core/structure/" + nom + ".json");
		Files.createDirectories(f.getParent());
		Files.writeString(f, "{\"blocks\": [" + blocs + "]}");
	}

	/** Une commande d'une source placee en x, 64, 0.5 et tournee vers le lacet donne. */
	static List<String> commande(double x, float lacet, String ligne) {
		List<String> lignes = new ArrayList<>();
		// The lacet is the second component of Vec2; the first stays 0.
		serveur.getCommands().performPrefixedCommand(new CommandSourceStack(serveur, monde, new Vec3(x, 64, 0.5),
				new Vec2(0, lacet), null, c -> lignes.add(c.getString())), ligne);
		return lignes;
	}

	static BlockState etat(int x, int y, int z) {
		return monde.getBlockState(new BlockPos(x, y, z));
	}

	@Test
	void maisonPoseeDevantLaSourceTourneeEtSesChantiersBatis() {
		// Tournee vers l'ouest : demi-tour, coin en -2, 63, 0.
		assertEquals(List.of("Maison essai (plains) posee en -2, 63, 0 : 2 objet(s) poses, 1 refus",
				"  refus : minecraft:inconnu @-3, 64, -2"), commande(0.5, 90, "moremods maison essai plains"));
		assertEquals(7, etat(-2, 64, 0).getValue(CropBlock.AGE));
		assertEquals(DoubleBlockHalf.LOWER, etat(-4, 64, 0).getValue(DoorBlock.HALF));
		assertEquals(DoubleBlockHalf.UPPER, etat(-4, 65, 0).getValue(DoorBlock.HALF));
		// The refused site leaves air, not the chantier block.
		assertTrue(etat(-3, 64, -2).isAir());
		assertEquals(List.of("Pas de gabarit dalteren_core:village/plains/absente"),
				Partie.commande(serveur, "moremods maison absente plains"));
		assertEquals(List.of("atelier derrick marbrerie"), Partie.commande(serveur, "moremods maison ?"));
	}

	@Test
	void laMaisonSuitChaqueRegard() {
		int x = 40;
		for (Direction regard : List.of(Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST)) {
			// toYRot gives the yaw for each facing in turn, and x moves 40 blocks each time so the
			// four houses do not overlap.
			commande(x + 0.5, regard.toYRot(), "moremods maison essai plains");
			// Le four est toujours trois blocs devant la source, tourne vers sa gauche.
			assertEquals(Blocks.FURNACE.defaultBlockState().setValue(DoorBlock.FACING, regard.getClockWise().getOpposite()),
					monde.getBlockState(new BlockPos(x, 64, 0).relative(regard, 3)), regard.toString());
			x += 40;
		}
	}

	@Test
	void unChantierPlaceParLeJeuPoseSonObjetAuTicSuivant() throws Exception {
		gabarit("essai/chantier", "{\"pos\": [0, 0, 0], \"state\": {\"Name\": \"dalteren_core:chantier\", "
				+ "\"Properties\": {\"facing\": \"east\"}}, \"nbt\": {\"objet\": \"minecraft:furnace\"}}");
		// The vanilla command leaves the chantier block in place; the furnace replaces it only
		// after the next server tick, keeping the east facing.
		assertEquals(List.of("Placed template dalteren_core:essai/chantier at 0, 64, 20"),
				Partie.commande(serveur, "place template dalteren_core:essai/chantier 0 64 20"));
		assertTrue(etat(0, 64, 20).is(Registres.CHANTIER.get()));
		serveur.tickServer();
		assertEquals(Blocks.FURNACE.defaultBlockState().setValue(DoorBlock.FACING, Direction.EAST), etat(0, 64, 20));
	}

	@Test
	void dosRetourneMurFaitMurirUnObjetInconnuEstRefuse() {
		// The dos flag reverses the given facing, so north gives a furnace facing south.
		assertTrue(PoseParLaMain.poser(monde, new BlockPos(0, 64, -20), Direction.NORTH, "minecraft:furnace|dos"));
		assertEquals(Direction.SOUTH, etat(0, 64, -20).getValue(DoorBlock.FACING));
		// Without the mur flag the wheat is planted at age 0; with it, at age 7.
		assertTrue(PoseParLaMain.poser(monde, new BlockPos(2, 64, -20), Direction.NORTH, "minecraft:wheat_seeds"));
		assertEquals(0, etat(2, 64, -20).getValue(CropBlock.AGE));
		assertTrue(PoseParLaMain.poser(monde, new BlockPos(4, 64, -20), Direction.NORTH, "minecraft:wheat_seeds|mur"));
		assertEquals(7, etat(4, 64, -20).getValue(CropBlock.AGE));
		// An unknown id and a string that is not a valid id both return false and leave the spot
		// as air.
		assertFalse(PoseParLaMain.poser(monde, new BlockPos(6, 64, -20), Direction.NORTH, "minecraft:inconnu|mur"));
		assertFalse(PoseParLaMain.poser(monde, new BlockPos(6, 64, -20), Direction.NORTH, "Pas Un Id"));
		assertTrue(etat(6, 64, -20).isAir());
	}

	@Test
	void empreintesDesObjetsBlocsDuJeu() throws Exception {
		List<String> reponse = Partie.commande(serveur, "moremods empreintes minecraft");
		List<String> lignes = Files.readAllLines(dossier.resolve("empreintes.txt"));
		// The reply gives the line count of the file and the file's full path.
		assertEquals(List.of(lignes.size() + " objets poses, releve dans " + dossier.resolve("empreintes.txt")), reponse);
		// Each line is tab-separated: id, size, bounds, facing, cell count and block list.
		assertTrue(lignes.contains("minecraft:oak_door\t1x2x1\tx0..0 y0..1 z0..0\tsens=south\tcases=2\t[oak_door]"),
				String.join("\n", lignes));
	}
}
