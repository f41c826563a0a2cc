// Stand-in for Minecraft's StructurePlaceSettings: how a template is placed (its rotation about the placing corner).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
	private Rotation rotation = Rotation.NONE;

	public StructurePlaceSettings setRotation(Rotation rotation) {
		this.rotation = rotation;
		return this;
	}

	public Rotation getRotation() {
		return rotation;
	}

	/** The only processor met here is the jigsaw one, which has nothing to do (no jigsaw blocks). */
	public StructurePlaceSettings addProcessor(StructureProcessor processeur) {
		return this;
	}
}
