// Stand-in for Minecraft's ForceLoadCommand: `forceload add x1 z1 [x2 z2]` keeps those chunks loaded.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class ForceLoadCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("forceload").requires(s -> s.hasPermission(2))
				.then(Commands.literal("add").then(Commands.argument("zone", StringArgumentType.greedyString())
						.executes(c -> ajouter(c.getSource(), StringArgumentType.getString(c, "zone").trim().split(" +"))))));
	}

	private static int ajouter(CommandSourceStack source, String[] a) {
		// Puts no cap on the number of chunks, whereas Minecraft refuses areas of more than 256
		// chunks.
		int j = a.length > 3 ? 2 : 0, n = 0;
		for (BlockPos c : BlockPos.betweenClosed(new BlockPos(Integer.parseInt(a[0]) >> 4, 0, Integer.parseInt(a[1]) >> 4),
				new BlockPos(Integer.parseInt(a[j]) >> 4, 0, Integer.parseInt(a[j + 1]) >> 4))) {
			if (source.getLevel().setChunkForced(c.getX(), c.getZ(), true)) {
				n++;
			}
		}
		int compte = n;
		source.sendSuccess(() -> Component.literal("Marked " + compte + " chunk(s) to be force loaded"), true);
		return n;
	}
}
