// Stand-in for Minecraft's AbstractPackResources: a pack that knows its location.
package net.minecraft.server.packs;

public abstract class AbstractPackResources implements PackResources {
	private final PackLocationInfo lieu;

	protected AbstractPackResources(PackLocationInfo lieu) {
		this.lieu = lieu;
	}

	@Override
	public PackLocationInfo location() {
		return lieu;
	}
}
