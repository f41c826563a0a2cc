package com.dalteren.maisons;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Les blocs et entites de bloc du mod : le chantier.
 */
public final class Registres {

	/**
	 * Nothing in these registers is registered until inscrire hands them to a bus.
	 */
	private static final DeferredRegister<Block> BLOCS = DeferredRegister.create(Registries.BLOCK, "dalteren_core");
	private static final DeferredRegister<BlockEntityType<?>> ENTITES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "dalteren_core");

	/** Le bloc du chantier. */
	public static final DeferredHolder<Block, Chantier> CHANTIER = BLOCS.register("chantier",
			() -> new Chantier(BlockBehaviour.Properties.of()
					.noCollission()           // on passe a travers
					.noLootTable()            // il ne laisse rien tomber
					.noOcclusion()            // il ne cache pas les faces voisines
					.instabreak()             // il se casse instantanement
					.sound(SoundType.WOOD)
					.pushReaction(PushReaction.DESTROY))); // pousse par un piston, il est detruit

	/** L'entite de bloc du chantier. */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ChantierEntite>> CHANTIER_ENTITE = ENTITES.register("chantier",
			() -> BlockEntityType.Builder.of(ChantierEntite::new, CHANTIER.get()).build(null));

	private Registres() {
	}

	/** Inscrit les registres sur le bus donne. */
	public static void inscrire(IEventBus bus) {
		// The block-entity supplier reads CHANTIER.get(), which needs the block registry filled
		// first. Vanilla fills blocks before block-entity types.
		BLOCS.register(bus);
		ENTITES.register(bus);
	}
}
