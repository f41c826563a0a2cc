// Stand-in for Minecraft's TeleportCommand: `tp [@s] <x> <y> <z> [<yaw> <pitch>]` moves the source's entity (~ for relative).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public final class TeleportCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("tp").requires(s -> s.hasPermission(2))
				.then(Commands.argument("destination", StringArgumentType.greedyString()).executes(c -> {
					CommandSourceStack source = c.getSource();
					Entity e = source.getEntity();
					// Only the source's own entity moves, and ^ local coordinates are not read,
					// unlike Minecraft's tp, which takes target selectors.
					String[] m = (StringArgumentType.getString(c, "destination").replaceFirst("^@s ", "") + " ~ ~").split(" ");
					if (e == null || m.length != 5 && m.length != 7) {
						source.sendFailure(Component.literal(e == null ? "An entity is required to run this command here"
								: "Expected: tp [@s] <x> <y> <z> [<yaw> <pitch>]"));
						return 0;
					}
					double x = coord(m[0], e.getX()), y = coord(m[1], e.getY()), z = coord(m[2], e.getZ());
					e.moveTo(x, y, z, (float) coord(m[3], e.getYRot()), (float) coord(m[4], e.getXRot()));
					source.sendSuccess(() -> Component.literal("Teleported to " + x + ", " + y + ", " + z), false);
					return 1;
				})));
	}

	static double coord(String texte, double ici) {
		return texte.startsWith("~") ? ici + (texte.length() > 1 ? Double.parseDouble(texte.substring(1)) : 0)
				: Double.parseDouble(texte);
	}
}
