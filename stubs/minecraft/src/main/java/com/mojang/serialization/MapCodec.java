// Stand-in for DataFixerUpper's MapCodec: a codec handle (nothing is serialized through it here).
package com.mojang.serialization;

public class MapCodec<A> {
}
