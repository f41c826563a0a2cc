// Stand-in for Minecraft's PlaceCommand: `place template <id> [<x> <y> <z>]` places a template unturned (~ for relative).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;
import net.minecraft.world.phys.Vec3;

public final class PlaceCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("place").requires(s -> s.hasPermission(2)).then(Commands.literal("template")
				.then(Commands.argument("template", StringArgumentType.greedyString()).executes(c -> {
					CommandSourceStack source = c.getSource();
					ServerLevel monde = source.getLevel();
					String[] m = (StringArgumentType.getString(c, "template") + " ~ ~ ~").split(" ");
					ResourceLocation id = ResourceLocation.parse(m[0]);
					StructureTemplate gabarit = monde.getStructureManager().get(id).orElse(null);
					if (gabarit == null) {
						source.sendFailure(Component.literal("Template " + id + " not found"));
						return 0;
					}
					Vec3 ici = source.getPosition();
					BlockPos pos = BlockPos.containing(new Vec3(TeleportCommand.coord(m[1], ici.x),
							TeleportCommand.coord(m[2], ici.y), TeleportCommand.coord(m[3], ici.z)));
					// Places with default settings and the level's random source, and checks no
					// loaded chunks, whereas Minecraft also takes rotation, mirror, integrity and
					// seed.
					gabarit.placeInWorld(monde, pos, pos, new StructurePlaceSettings(), monde.random, Block.UPDATE_ALL);
					source.sendSuccess(() -> Component.literal("Placed template " + id + " at " + pos.toShortString()), false);
					return 1;
				}))));
	}
}
