// Stand-in for Minecraft's ServerLevel: the overworld of a server, its chunks generated, loaded, ticked and saved.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.longs.*;

import java.nio.file.*;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pools.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
	/** Side, in chunks, of the squares that each hold one village. */
	private static final int ESPACE = 12;
	private final MinecraftServer server;
	private final Path dossier;
	private final long seed;
	private final Long2ObjectOpenHashMap<ChunkAccess> chunks = new Long2ObjectOpenHashMap<>();
	private final LongSet forces = new LongOpenHashSet();
	private final List<ServerPlayer> joueurs = new ArrayList<>();
	private final DimensionDataStorage donnees;
	private final StructureTemplateManager gabarits;

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
		dossier = server.getWorldPath(LevelResource.ROOT);
		CompoundTag niveau = NbtIo.read(dossier.resolve("level.dat"));
		seed = niveau != null ? niveau.getLong("seed") : RandomSource.create().nextLong();
		donnees = new DimensionDataStorage(dossier.resolve("data"), server.registryAccess());
		gabarits = new StructureTemplateManager(server);
		suivre();
	}

	public MinecraftServer getServer() {
		return server;
	}

	public long getSeed() {
		return seed;
	}

	public DimensionDataStorage getDataStorage() {
		return donnees;
	}

	public StructureTemplateManager getStructureManager() {
		return gabarits;
	}

	public List<ServerPlayer> players() {
		return joueurs;
	}

	public boolean hasChunk(int x, int z) {
		return chunks.containsKey(ChunkPos.asLong(x, z));
	}

	public boolean setChunkForced(int x, int z, boolean add) {
		return add ? forces.add(ChunkPos.asLong(x, z)) : forces.remove(ChunkPos.asLong(x, z));
	}

	@Override
	public ChunkAccess getChunk(int x, int z) {
		ChunkAccess c = chunks.get(ChunkPos.asLong(x, z));
		if (c != null) {
			return c;
		}
		ChunkPos pos = new ChunkPos(x, z);
		c = new ChunkAccess(pos);
		chunks.put(pos.toLong(), c);
		CompoundTag lu = NbtIo.read(fichier(pos));
		boolean nouveau = lu == null;
		if (nouveau) {
			RandomSource hasard = RandomSource.create(seed ^ pos.toLong() * 0x9E3779B97F4A7C15L);
			for (PlacedFeature p : server.registryAccess().<PlacedFeature>registryOrThrow(Registries.PLACED_FEATURE)) {
				p.place(this, hasard, new BlockPos(x << 4, 0, z << 4));
			}
			village(c);
		} else {
			lire(c, lu);
		}
		NeoForge.EVENT_BUS.post(new ChunkEvent.Load(this, c, nouveau));
		return c;
	}

	/** The chunk drawn in its square of ESPACE x ESPACE chunks starts a village of houses drawn from its pool. */
	private void village(ChunkAccess c) {
		ChunkPos pos = c.getPos();
		int cx = Math.floorDiv(pos.x, ESPACE), cz = Math.floorDiv(pos.z, ESPACE);
		RandomSource r = RandomSource.create(seed ^ 0x76696C6C616765L ^ cx * 341873128712L ^ cz * 132897987541L);
		// Here a village is one per 12 by 12 chunk square, placed without biome checks, with 3 to
		// 6 houses scattered within 24 blocks of the chunk centre at y 64, whereas Minecraft's
		// villages grow as jigsaw structures from a town centre along streets.
		int vx = cx * ESPACE + r.nextInt(ESPACE - 4), vz = cz * ESPACE + r.nextInt(ESPACE - 4);
		if (vx != pos.x || vz != pos.z) {
			return;
		}
		String v = RegistryDataLoader.VILLAGES.get(r.nextInt(RegistryDataLoader.VILLAGES.size()));
		StructureTemplatePool bassin = server.registryAccess().<StructureTemplatePool>registryOrThrow(Registries.TEMPLATE_POOL)
				.get(ResourceLocation.withDefaultNamespace("village/" + v + "/houses"));
		List<StructurePiece> pieces = new ArrayList<>();
		BlockPos centre = new BlockPos(pos.x * 16 + 8, 64, pos.z * 16 + 8);
		for (int i = 3 + r.nextInt(4); i > 0; i--) {
			pieces.add(new PoolElementStructurePiece(bassin.getRandomTemplate(r),
					centre.offset(r.nextInt(49) - 24, 0, r.nextInt(49) - 24)));
		}
		c.getAllStarts().put(ResourceLocation.withDefaultNamespace("village_" + v), new StructureStart(pos, pieces));
	}

	/** Loads the chunks around spawn, around players and forced; saves and drops the others; ticks block entities. */
	public void tick() {
		suivre();
		chunks.values().stream().flatMap(c -> c.entites.values().stream()).toList().forEach(this::tic);
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tic(T be) {
		BlockState etat = getBlockState(be.getBlockPos());
		if (getBlockEntity(be.getBlockPos()) == be && etat.getBlock() instanceof EntityBlock e) {
			BlockEntityTicker<T> t = e.getTicker(this, etat, (BlockEntityType<T>) be.getType());
			if (t != null) {
				t.tick(this, be.getBlockPos(), etat, be);
			}
		}
	}

	private void suivre() {
		LongSet voulus = new LongOpenHashSet(forces);
		// The area kept loaded is centred on chunk 0, 0 rather than on the world spawn point, and
		// players keep a fixed radius of 4 chunks rather than the server's view distance as in
		// Minecraft.
		autour(voulus, 0, 0, 2);
		for (ServerPlayer p : joueurs) {
			autour(voulus, (int) Math.floor(p.getX()) >> 4, (int) Math.floor(p.getZ()) >> 4, 4);
		}
		for (long k : voulus) {
			getChunk((int) k, (int) (k >> 32));
		}
		chunks.values().removeIf(c -> !voulus.contains(c.getPos().toLong()) && ecrire(c));
	}

	private static void autour(LongSet voulus, int x, int z, int r) {
		for (BlockPos p : BlockPos.betweenClosed(x - r, 0, z - r, x + r, 0, z + r)) {
			voulus.add(ChunkPos.asLong(p.getX(), p.getZ()));
		}
	}

	private Path fichier(ChunkPos pos) {
		// Each chunk gets its own JSON file here, whereas Minecraft's .mca region files hold 32 by
		// 32 chunks in binary NBT.
		return dossier.resolve("region/c." + pos.x + "." + pos.z + ".mca");
	}

	/** Writes the chunk: its changed blocks and its structure starts. */
	private boolean ecrire(ChunkAccess c) {
		CompoundTag tag = new CompoundTag(), blocs = new CompoundTag(), starts = new CompoundTag();
		c.blocs.forEach((i, etat) -> blocs.put(i.toString(), NbtUtils.writeBlockState(etat)));
		c.getAllStarts().forEach((id, s) -> {
			ListTag pieces = new ListTag();
			for (StructurePiece p : s.getPieces()) {
				CompoundTag pt = new CompoundTag();
				pt.putString("e", ((PoolElementStructurePiece) p).getElement().template());
				pt.putLong("p", ((PoolElementStructurePiece) p).getPosition().asLong());
				pieces.add(pt);
			}
			starts.put(id.toString(), pieces);
		});
		tag.put("blocs", blocs);
		tag.put("starts", starts);
		NbtIo.write(tag, fichier(c.getPos()));
		return true;
	}

	private void lire(ChunkAccess c, CompoundTag tag) {
		tag.getCompound("blocs").forEach((i, b) -> c.blocs.put(Integer.parseInt(i), NbtUtils.readBlockState((CompoundTag) b)));
		tag.getCompound("starts").forEach((id, l) -> {
			List<StructurePiece> pieces = new ArrayList<>();
			for (Tag p : (ListTag) l) {
				pieces.add(new PoolElementStructurePiece(new StructurePoolElement(((CompoundTag) p).getString("e")),
						BlockPos.of(((CompoundTag) p).getLong("p"))));
			}
			c.getAllStarts().put(ResourceLocation.parse(id), new StructureStart(c.getPos(), pieces));
		});
	}

	/** Writes every loaded chunk, the dirty saved data and the seed. */
	public void save() {
		chunks.values().forEach(this::ecrire);
		donnees.save();
		CompoundTag niveau = new CompoundTag();
		niveau.putLong("seed", seed);
		NbtIo.write(niveau, dossier.resolve("level.dat"));
	}
}
