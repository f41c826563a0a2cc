/*
 * A block entity that stores the id of the object to place and saves it under the "objet" tag. The
 * first call to batir, from the server ticker or from a command, clears the placeholder and hands
 * position, facing and id to PoseParLaMain.poser.
 */
package com.dalteren.maisons;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Porte l'identifiant de l'objet à poser. Au premier tic, côté serveur, il s'efface puis pose
 * l'objet via PoseParLaMain.
 */
public final class ChantierEntite extends BlockEntity {
    private String objet = "";
    /**
     * Not saved. It makes a second call return true without placing the object twice.
     */
    private boolean fait;

    public ChantierEntite(BlockPos pos, BlockState etat) {
        super(Registres.CHANTIER_ENTITE.get(), pos, etat);
    }

    public static void tic(Level monde, BlockPos pos, BlockState etat, ChantierEntite chantier) {
        if (monde instanceof ServerLevel serveur) {
            chantier.batir(serveur);
        }
    }

    public boolean batir(ServerLevel monde) {
        if (fait) {
            return true;
        }
        fait = true;
        BlockPos pos = getBlockPos();
        // The facing is captured before the block is replaced with air.
        BlockState etat = getBlockState();
        // The block is cleared first so the spot is free for the object.
        monde.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        return PoseParLaMain.poser(monde, pos, etat.getValue(Chantier.FACING), objet);
    }

    public String objet() {
        return objet;
    }

    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider registres) {
        super.loadAdditional(nbt, registres);
        // A missing tag reads as an empty string.
        objet = nbt.getString("objet");
    }

    @Override
    protected void saveAdditional(CompoundTag nbt, HolderLookup.Provider registres) {
        super.saveAdditional(nbt, registres);
        nbt.putString("objet", objet);
    }
}
