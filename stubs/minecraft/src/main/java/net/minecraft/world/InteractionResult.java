// Stand-in for Minecraft's InteractionResult: the outcome of a use.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, PASS, FAIL;

	public boolean consumesAction() {
		return this == SUCCESS;
	}
}
