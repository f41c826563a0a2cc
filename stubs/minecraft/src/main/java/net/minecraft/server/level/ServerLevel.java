// Stand-in for Minecraft's ServerLevel: the overworld of a server, its chunks generated, loaded, ticked and saved.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.longs.*;

import java.nio.file.*;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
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
	private static final String[] VILLAGES = {"plains", "desert", "savanna", "snowy", "taiga"};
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
		Path niveau = dossier.resolve("level.dat");
		seed = Files.exists(niveau) ? NbtIo.read(niveau).getLong("seed") : RandomSource.create().nextLong();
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

	/** Keeps the chunk loaded (add) or lets it go; true if that changed. */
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
		Path f = fichier(pos);
		boolean nouveau = !Files.exists(f);
		if (nouveau) {
			RandomSource hasard = RandomSource.create(seed ^ pos.toLong() * 0x9E3779B97F4A7C15L);
			for (PlacedFeature p : server.registryAccess().<PlacedFeature>registryOrThrow(Registries.PLACED_FEATURE)) {
				p.place(this, hasard, new BlockPos(x << 4, 0, z << 4));
			}
			village(c);
		} else {
			lire(c, NbtIo.read(f));
		}
		NeoForge.EVENT_BUS.post(new ChunkEvent.Load(this, c, nouveau));
		return c;
	}

	/** The chunk drawn in its square of ESPACE x ESPACE chunks starts a village of houses drawn from its pool. */
	private void village(ChunkAccess c) {
		ChunkPos pos = c.getPos();
		int cx = Math.floorDiv(pos.x, ESPACE), cz = Math.floorDiv(pos.z, ESPACE);
		RandomSource r = RandomSource.create(seed ^ 0x76696C6C616765L ^ cx * 341873128712L ^ cz * 132897987541L);
		int vx = cx * ESPACE + r.nextInt(ESPACE - 4), vz = cz * ESPACE + r.nextInt(ESPACE - 4);
		if (vx != pos.x || vz != pos.z) {
			return;
		}
		String v = VILLAGES[r.nextInt(VILLAGES.length)];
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
		List<BlockEntity> entites = new ArrayList<>();
		for (ChunkAccess c : chunks.values()) {
			entites.addAll(c.entites.values());
		}
		for (BlockEntity be : entites) {
			if (getBlockEntity(be.getBlockPos()) == be) {
				tic(be);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tic(T be) {
		BlockState etat = getBlockState(be.getBlockPos());
		if (etat.getBlock() instanceof EntityBlock e) {
			BlockEntityTicker<T> t = e.getTicker(this, etat, (BlockEntityType<T>) be.getType());
			if (t != null) {
				t.tick(this, be.getBlockPos(), etat, be);
			}
		}
	}

	private void suivre() {
		LongSet voulus = new LongOpenHashSet(forces);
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
		for (int i = -r; i <= r; i++) {
			for (int j = -r; j <= r; j++) {
				voulus.add(ChunkPos.asLong(x + i, z + j));
			}
		}
	}

	private Path fichier(ChunkPos pos) {
		return dossier.resolve("region/c." + pos.x + "." + pos.z + ".mca");
	}

	/** Writes the chunk: its changed blocks and its structure starts. */
	private boolean ecrire(ChunkAccess c) {
		CompoundTag tag = new CompoundTag();
		ListTag blocs = new ListTag();
		c.blocs.forEach((i, etat) -> {
			CompoundTag b = NbtUtils.writeBlockState(etat);
			b.putInt("i", i);
			blocs.add(b);
		});
		tag.put("blocs", blocs);
		ListTag starts = new ListTag();
		c.getAllStarts().forEach((id, s) -> {
			CompoundTag st = new CompoundTag();
			st.putString("id", id.toString());
			ListTag pieces = new ListTag();
			for (StructurePiece p : s.getPieces()) {
				CompoundTag pt = new CompoundTag();
				pt.putString("e", ((PoolElementStructurePiece) p).getElement().template());
				pt.putLong("p", ((PoolElementStructurePiece) p).getPosition().asLong());
				pieces.add(pt);
			}
			st.put("pieces", pieces);
			starts.add(st);
		});
		tag.put("starts", starts);
		NbtIo.write(tag, fichier(c.getPos()));
		return true;
	}

	private void lire(ChunkAccess c, CompoundTag tag) {
		for (Tag t : tag.getList("blocs", Tag.TAG_COMPOUND)) {
			c.blocs.put(((CompoundTag) t).getInt("i"), NbtUtils.readBlockState((CompoundTag) t));
		}
		for (Tag t : tag.getList("starts", Tag.TAG_COMPOUND)) {
			List<StructurePiece> pieces = new ArrayList<>();
			for (Tag p : ((CompoundTag) t).getList("pieces", Tag.TAG_COMPOUND)) {
				pieces.add(new PoolElementStructurePiece(new StructurePoolElement(((CompoundTag) p).getString("e")),
						BlockPos.of(((CompoundTag) p).getLong("p"))));
			}
			c.getAllStarts().put(ResourceLocation.parse(((CompoundTag) t).getString("id")), new StructureStart(c.getPos(), pieces));
		}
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
