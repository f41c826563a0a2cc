package com.dalteren.maisons;

import com.dalteren.DalteRen;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.common.util.FakePlayerFactory;

/**
 * Pose un bloc ou un objet comme un joueur le ferait, a l'aide d'un faux joueur.
 */
public final class PoseParLaMain {

	private PoseParLaMain() {
	}

	/**
	 * Pose un objet par un clic droit d'un joueur virtuel.
	 *
	 * @param objet un identifiant d'objet, suivi eventuellement de suffixes separes
	 *              par {@code |} : {@code dos} inverse l'orientation, {@code mur}
	 *              applique ensuite de la poudre d'os au bloc pose.
	 * @return vrai si le clic droit a abouti
	 */
	public static boolean poser(ServerLevel monde, BlockPos pos, Direction sens, String objet) {
		// "[|]" matches a literal bar, since a bare | is regex alternation. "a:b|dos|mur" gives
		// the id "a:b" and both flags. Suffixes may come in any order, and unknown ones are
		// ignored.
		String[] morceaux = objet.split("[|]");
		String id = morceaux[0];
		boolean dos = false;
		boolean mur = false;
		for (int i = 1; i < morceaux.length; i++) {
			dos |= morceaux[i].equals("dos");
			mur |= morceaux[i].equals("mur");
		}
		// An id that cannot be parsed or is not registered returns false before the world or the
		// player is touched.
		var cle = ResourceLocation.tryParse(id);
		Optional<Item> trouve = cle == null ? Optional.empty() : BuiltInRegistries.ITEM.getOptional(cle);
		if (trouve.isEmpty()) {
			return false; // objet inconnu
		}

		// Le joueur se place a deux blocs devant la position et regarde vers elle.
		Direction regard = dos ? sens : sens.getOpposite();
		FakePlayer joueur = FakePlayerFactory.getMinecraft(monde);
		// The player stands two blocks from pos, on the side opposite its gaze. With sens NORTH
		// and no "dos", it stands north of pos and looks south.
		Vec3 devant = Vec3.atBottomCenterOf(pos).relative(regard.getOpposite(), 2.0);
		joueur.moveTo(devant.x, devant.y, devant.z, regard.toYRot(), 0f);
		joueur.setYHeadRot(regard.toYRot());
		ItemStack pile = new ItemStack(trouve.get());
		joueur.setItemInHand(InteractionHand.MAIN_HAND, pile);

		// On vise le dessus du bloc d'en dessous.
		BlockPos sol = pos.below();
		// The hit is the centre of the top face of the block below, so the placement lands at pos
		// itself.
		BlockHitResult visee = new BlockHitResult(
				Vec3.atCenterOf(sol).add(0.0, 0.5, 0.0), Direction.UP, sol, false);
		InteractionResult resultat;
		try {
			resultat = pile.useOn(new UseOnContext(joueur, InteractionHand.MAIN_HAND, visee));
		} catch (RuntimeException panne) {
			// Une panne d'un objet ne doit pas interrompre le reste.
			DalteRen.LOGGER.warn("[DalteRen] {} n'a pas pu etre pose en {} : {}",
					id, pos, panne.toString());
			// A thrown use counts as a failure, so no bone meal follows.
			resultat = InteractionResult.FAIL;
		} finally {
			// The hand is emptied even after a failure, so the stack does not stay with the fake
			// player from FakePlayerFactory.
			joueur.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		}

		// Bone meal is applied only after a use that consumed the action.
		if (mur && resultat.consumesAction()) {
			murir(monde, pos);
		}
		return resultat.consumesAction();
	}

	/** Applique de la poudre d'os jusqu'a quarante fois, tant que le bloc l'accepte. */
	private static void murir(ServerLevel monde, BlockPos pos) {
		// The cap of 40 bounds the loop for blocks that keep accepting bone meal. It stops early
		// once the block stops accepting it.
		for (int coup = 0; coup < 40; coup++) {
			var etat = monde.getBlockState(pos);
			if (!(etat.getBlock() instanceof BonemealableBlock plante)
					|| !plante.isValidBonemealTarget(monde, pos, etat)) {
				return;
			}
			plante.performBonemeal(monde, monde.random, pos, etat);
		}
	}
}
