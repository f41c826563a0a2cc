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

public class FillCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("fill").requires(s -> s.hasPermission(2))
				.then(Commands.argument("zone", StringArgumentType.greedyString())
						.executes(c -> fill(c.getSource(), StringArgumentType.getString(c, "zone").trim().split(" +")))));
	}

	private static int fill(CommandSourceStack source, String[] a) {
		Block bloc = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[6]));
		Block filtre = a.length > 8 && a[7].equals("replace") ? BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[8])) : null;
		if (bloc == null || a.length > 7 && filtre == null) {
			source.sendFailure(Component.literal("Unknown block type"));
			return 0;
		}
		ServerLevel monde = source.getLevel();
		Iterable<BlockPos> zone = BlockPos.betweenClosed(pos(a, 0), pos(a, 3));
		for (BlockPos p : zone) {
			if (!monde.hasChunk(p.getX() >> 4, p.getZ() >> 4)) {
				source.sendFailure(Component.literal("That position is not loaded"));
				return 0;
			}
		}
		int n = 0;
		for (BlockPos p : zone) {
			// Sets only a block's default state and puts no cap on the volume, unlike Minecraft,
			// which takes a full block state and refuses areas over its block-modification limit.
			if ((filtre == null || monde.getBlockState(p).is(filtre)) && monde.setBlock(p, bloc.defaultBlockState(), 2)) {
				n++;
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

	private static BlockPos pos(String[] a, int i) {
		return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}
}
