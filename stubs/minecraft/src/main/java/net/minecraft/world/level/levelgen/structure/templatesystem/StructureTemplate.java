// Stand-in for Minecraft's StructureTemplate: blocks (with block-entity tags) at offsets, placed turned in the world.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.*;
import java.io.Reader;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureTemplate {
	private record Bloc(BlockPos pos, BlockState etat, CompoundTag nbt) {
	}

	private final List<Bloc> blocs = new ArrayList<>();
	private BlockPos taille = new BlockPos(0, 0, 0);

	/** {"blocks": [{"pos": [x, y, z], "state": {"Name": id, "Properties": {..}}, "nbt": {..}}, ..]}; the size spans the blocks. */
	static StructureTemplate lire(Reader lecteur) {
		StructureTemplate gabarit = new StructureTemplate();
		for (JsonElement e : JsonParser.parseReader(lecteur).getAsJsonObject().getAsJsonArray("blocks")) {
			JsonObject b = e.getAsJsonObject();
			JsonArray p = b.getAsJsonArray("pos");
			BlockPos pos = new BlockPos(p.get(0).getAsInt(), p.get(1).getAsInt(), p.get(2).getAsInt());
			gabarit.blocs.add(new Bloc(pos, NbtUtils.readBlockState((CompoundTag) NbtIo.tag(b.get("state"))),
					b.has("nbt") ? (CompoundTag) NbtIo.tag(b.get("nbt")) : null));
			BlockPos t = gabarit.taille;
			gabarit.taille = new BlockPos(Math.max(t.getX(), pos.getX() + 1), Math.max(t.getY(), pos.getY() + 1),
					Math.max(t.getZ(), pos.getZ() + 1));
		}
		return gabarit;
	}

	/**
	 * The pivot, random source and settings' processors are ignored, and the result is always
	 * true; Minecraft turns blocks about the pivot, runs the processors and gives false for a
	 * template with no blocks.
	 */
	public boolean placeInWorld(ServerLevel monde, BlockPos pos, BlockPos pivot, StructurePlaceSettings reglages,
			RandomSource hasard, int drapeaux) {
		Rotation rotation = reglages.getRotation();
		for (Bloc b : blocs) {
			BlockPos ici = tourner(pos, b.pos, rotation);
			monde.setBlock(ici, b.etat.rotate(rotation), drapeaux);
			BlockEntity entite = monde.getBlockEntity(ici);
			if (b.nbt != null && entite != null) {
				entite.loadWithComponents(b.nbt, monde.getServer().registryAccess());
			}
		}
		return true;
	}

	public BoundingBox getBoundingBox(StructurePlaceSettings reglages, BlockPos pos) {
		return BoundingBox.fromCorners(pos, tourner(pos, taille.offset(-1, -1, -1), reglages.getRotation()));
	}

	/** The offset turned about the placing corner (each quarter turn clockwise seen from above: north to east), added to it. */
	private static BlockPos tourner(BlockPos coin, BlockPos d, Rotation rotation) {
		for (int i = 0; i < rotation.ordinal(); i++) {
			d = new BlockPos(-d.getZ(), d.getY(), d.getX());
		}
		return coin.offset(d.getX(), d.getY(), d.getZ());
	}
}
