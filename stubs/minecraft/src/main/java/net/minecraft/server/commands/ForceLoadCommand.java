// Stand-in for Minecraft's ForceLoadCommand: `forceload add x1 z1 [x2 z2]` keeps those chunks loaded.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;

public class ForceLoadCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("forceload").requires(s -> s.hasPermission(2))
				.then(Commands.literal("add").then(Commands.argument("zone", StringArgumentType.greedyString())
						.executes(c -> ajouter(c.getSource(), StringArgumentType.getString(c, "zone").trim().split(" +"))))));
	}

	private static int ajouter(CommandSourceStack source, String[] a) {
		int x0 = Integer.parseInt(a[0]) >> 4, z0 = Integer.parseInt(a[1]) >> 4;
		int x1 = a.length > 3 ? Integer.parseInt(a[2]) >> 4 : x0, z1 = a.length > 3 ? Integer.parseInt(a[3]) >> 4 : z0;
		int n = 0;
		for (int x = Math.min(x0, x1); x <= Math.max(x0, x1); x++) {
			for (int z = Math.min(z0, z1); z <= Math.max(z0, z1); z++) {
				if (source.getLevel().setChunkForced(x, z, true)) {
					n++;
				}
			}
		}
		int compte = n;
		source.sendSuccess(() -> Component.literal("Marked " + compte + " chunk(s) to be force loaded"), true);
		return n;
	}
}
