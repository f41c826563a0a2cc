// Stand-in for Minecraft's PlacementContext: the level a placed feature is placed in.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.Level;

public record PlacementContext(Level level) {
}
