// Stand-in for Minecraft's Block: a kind of block, its states and how a player's hand places it.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
	public static final int UPDATE_ALL = 3;
	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultBlockState;

	public Block(Properties proprietes) {
		super(proprietes);
		StateDefinition.Builder<Block, BlockState> definition = new StateDefinition.Builder<>(this);
		createBlockStateDefinition(definition);
		stateDefinition = definition.create(BlockState::new);
		registerDefaultState(stateDefinition.any());
	}

	/**
	 * Ignores the factory and returns a bare MapCodec, while Minecraft's builds a codec that
	 * creates the block from its properties.
	 */
	protected static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> fabrique) {
		return new MapCodec<>();
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> definition) {
	}

	protected final void registerDefaultState(BlockState etat) {
		defaultBlockState = etat;
	}

	public final BlockState defaultBlockState() {
		return defaultBlockState;
	}

	public BlockState getStateForPlacement(BlockPlaceContext contexte) {
		return defaultBlockState;
	}

	public void setPlacedBy(Level monde, BlockPos pos, BlockState etat) {
	}
}
