// Stand-in for Minecraft's FillCommand: `fill x1 y1 z1 x2 y2 z2 <block> [replace <filter>]`, telling how many blocks changed.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FillCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("fill").requires(s -> s.hasPermission(2))
				.then(Commands.argument("zone", StringArgumentType.greedyString())
						.executes(c -> fill(c.getSource(), StringArgumentType.getString(c, "zone").trim().split(" +")))));
	}

	private static int fill(CommandSourceStack source, String[] a) {
		int[] v = new int[6];
		for (int i = 0; i < 6; i++) {
			v[i] = Integer.parseInt(a[i]);
		}
		Block bloc = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[6]));
		Block filtre = a.length > 8 && a[7].equals("replace") ? BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[8])) : null;
		if (bloc == null || a.length > 7 && filtre == null) {
			source.sendFailure(Component.literal("Unknown block type"));
			return 0;
		}
		ServerLevel monde = source.getLevel();
		int x0 = Math.min(v[0], v[3]), y0 = Math.min(v[1], v[4]), z0 = Math.min(v[2], v[5]);
		int x1 = Math.max(v[0], v[3]), y1 = Math.max(v[1], v[4]), z1 = Math.max(v[2], v[5]);
		for (int x = x0 >> 4; x <= x1 >> 4; x++) {
			for (int z = z0 >> 4; z <= z1 >> 4; z++) {
				if (!monde.hasChunk(x, z)) {
					source.sendFailure(Component.literal("That position is not loaded"));
					return 0;
				}
			}
		}
		BlockState etat = bloc.defaultBlockState();
		int n = 0;
		for (int x = x0; x <= x1; x++) {
			for (int y = y0; y <= y1; y++) {
				for (int z = z0; z <= z1; z++) {
					BlockPos p = new BlockPos(x, y, z);
					if ((filtre == null || monde.getBlockState(p).is(filtre)) && monde.setBlock(p, etat, 2)) {
						n++;
					}
				}
			}
		}
		int compte = n;
		if (n == 0) {
			source.sendFailure(Component.literal("No blocks were filled"));
		} else {
			source.sendSuccess(() -> Component.literal("Successfully filled " + compte + " block(s)"), true);
		}
		return n;
	}
}
