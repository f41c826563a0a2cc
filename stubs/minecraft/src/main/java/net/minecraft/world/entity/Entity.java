// Stand-in for Minecraft's Entity: a position, a facing and a level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private Level niveau;
	private double x;
	private double y;
	private double z;
	private float lacet;
	private float tangage;

	public Entity(Level niveau) {
		this.niveau = niveau;
	}

	public Level level() {
		return niveau;
	}

	public void setLevel(Level niveau) {
		this.niveau = niveau;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYRot() {
		return lacet;
	}

	public float getXRot() {
		return tangage;
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public void moveTo(double x, double y, double z, float lacet, float tangage) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.lacet = lacet;
		this.tangage = tangage;
	}

	/**
	 * Sets the yaw that getYRot returns, whereas Minecraft keeps the head rotation separate from
	 * it.
	 */
	public void setYHeadRot(float lacet) {
		this.lacet = lacet;
	}
}
