// Stand-in for Minecraft's InteractionHand: a player's hand.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND
}
