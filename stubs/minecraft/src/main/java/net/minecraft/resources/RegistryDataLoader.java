// Stand-in for Minecraft's RegistryDataLoader: fills the server's data registries (pools, processor lists, features).
package net.minecraft.resources;

import com.google.gson.*;
import com.mojang.datafixers.util.Pair;

import java.io.*;
import java.util.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.*;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.pools.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public final class RegistryDataLoader {
	public static final List<String> VILLAGES = List.of("plains", "desert", "savanna", "snowy", "taiga");

	public static void load(ResourceManager ressources, RegistryAccess registres) {
		registres.registryOrThrow(Registries.PROCESSOR_LIST)
				.register(ResourceLocation.withDefaultNamespace("empty"), new StructureProcessorList());
		for (String v : VILLAGES) {
			List<Pair<StructurePoolElement, Integer>> maisons = new ArrayList<>();
			for (String m : List.of("small_house_1", "small_house_2", "medium_house_1")) {
				maisons.add(Pair.of(new StructurePoolElement("minecraft:village/" + v + "/houses/" + v + "_" + m), 2));
			}
			registres.registryOrThrow(Registries.TEMPLATE_POOL)
					.register(ResourceLocation.withDefaultNamespace("village/" + v + "/houses"), new StructureTemplatePool(maisons));
		}
		// The two ore features are fixed in code here, and placed_feature files are read in this
		// stub's flat form of block, size, count, min_y and max_y, unlike Minecraft, which fills
		// every registry from data pack JSON.
		feature(registres, "minecraft:ore_coal", "{block:'minecraft:coal_ore',size:12,count:10,min_y:0,max_y:60}");
		feature(registres, "minecraft:ore_iron", "{block:'minecraft:iron_ore',size:8,count:6,min_y:-60,max_y:50}");
		ressources.listResources("worldgen/placed_feature", id -> id.getPath().endsWith(".json")).forEach((id, r) -> {
			try (Reader lecteur = r.openAsReader()) {
				feature(registres, id.toString().replaceAll("worldgen/placed_feature/|\\.json$", ""),
						JsonParser.parseReader(lecteur).toString());
			} catch (IOException echec) {
				throw new UncheckedIOException(echec);
			}
		});
	}

	/** A placed feature in the stand-in form, and its configured feature under the same id. */
	private static void feature(RegistryAccess registres, String id, String json) {
		JsonObject f = JsonParser.parseString(json).getAsJsonObject();
		ResourceLocation cle = ResourceLocation.parse(id);
		var configuree = registres.<ConfiguredFeature<?, ?>>registryOrThrow(Registries.CONFIGURED_FEATURE).register(cle,
				new ConfiguredFeature<>(BuiltInRegistries.BLOCK.get(ResourceLocation.parse(f.get("block").getAsString()))
						.defaultBlockState(), f.get("size").getAsInt()));
		registres.registryOrThrow(Registries.PLACED_FEATURE).register(cle, new PlacedFeature(configuree,
				f.get("count").getAsInt(), f.get("min_y").getAsInt(), f.get("max_y").getAsInt()));
	}
}
