/*
 * An invisible placeholder block that keeps a horizontal facing (north by default). Its
 * ChantierEntite carries the object to place and is ticked only on the server, through a ticker
 * bound to Registres.CHANTIER_ENTITE. The rotate and mirror overrides keep the facing in line with
 * how a structure is turned, so the object later built from it faces the right way.
 */
package com.dalteren.maisons;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Bloc invisible qui tient la place d'un objet à poser. Côté serveur, son entité l'efface et
 * pose l'objet via PoseParLaMain.
 */
public final class Chantier extends BaseEntityBlock {
    /**
     * simpleCodec builds the codec from the constructor that takes only Properties, so that
     * signature must stay as it is.
     */
    public static final MapCodec<Chantier> CODEC = simpleCodec(Chantier::new);
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public Chantier(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        // FACING has to be declared in createBlockStateDefinition, or setting it here would throw.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> definition) {
        definition.add(FACING);
    }

    @Override
    protected BlockState rotate(BlockState etat, Rotation rotation) {
        // A structure rotated CLOCKWISE_90 turns a NORTH facing into EAST.
        return etat.setValue(FACING, rotation.rotate(etat.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState etat, Mirror miroir) {
        // The mirror becomes a rotation for the current facing, so a facing along the mirrored
        // axis flips by 180 degrees and one across it is left alone.
        return etat.rotate(miroir.getRotation(etat.getValue(FACING)));
    }

    @Override
    protected RenderShape getRenderShape(BlockState etat) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState etat) {
        return new ChantierEntite(pos, etat);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level monde, BlockState etat, BlockEntityType<T> type) {
        // Clients get no ticker at all. createTickerHelper returns null when the given type is not
        // CHANTIER_ENTITE.
        return monde.isClientSide ? null
                : createTickerHelper(type, Registres.CHANTIER_ENTITE.get(),
                (niveau, position, forme, entite) -> ChantierEntite.tic(niveau, position, forme, entite));
    }
}
