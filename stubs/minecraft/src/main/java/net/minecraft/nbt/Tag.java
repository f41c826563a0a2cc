// Stand-in for Minecraft's Tag: a node of NBT data (compounds and lists; plain values live in the compound).
package net.minecraft.nbt;

public interface Tag {
	int TAG_LIST = 9;
	int TAG_COMPOUND = 10;

	int getId();
}
