// Stand-in for DataFixerUpper's Type: the data-fixer type a BlockEntityType may be built with (always null here).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
