// Stand-in for Minecraft's NbtUtils: a block state as a tag {Name, Properties} and back (unknown block: air).
package net.minecraft.nbt;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Always writes a Properties compound, even an empty one, whereas Minecraft leaves the Properties
 * key out when a block state has no properties.
 */
public final class NbtUtils {
	public static CompoundTag writeBlockState(BlockState etat) {
		CompoundTag tag = new CompoundTag();
		CompoundTag proprietes = new CompoundTag();
		tag.putString("Name", BuiltInRegistries.BLOCK.getKey(etat.getBlock()).toString());
		for (Property<?> p : etat.getProperties()) {
			proprietes.putString(p.getName(), nom(etat, p));
		}
		tag.put("Properties", proprietes);
		return tag;
	}

	public static BlockState readBlockState(CompoundTag tag) {
		BlockState etat = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.parse(tag.getString("Name")))
				.orElse(Blocks.AIR).defaultBlockState();
		CompoundTag proprietes = tag.getCompound("Properties");
		for (Property<?> p : etat.getProperties()) {
			etat = avec(etat, p, proprietes.getString(p.getName()));
		}
		return etat;
	}

	private static <T extends Comparable<T>> String nom(BlockState etat, Property<T> p) {
		return p.getName(etat.getValue(p));
	}

	private static <T extends Comparable<T>> BlockState avec(BlockState etat, Property<T> p, String valeur) {
		return p.getValue(valeur).map(v -> etat.setValue(p, v)).orElse(etat);
	}
}
