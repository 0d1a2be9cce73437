package com.gallevik.followthepath;

/**
 * A point of the ball's glow trail: x and y on the screen, z the glow that is left.
 */
public class Vector3 {
	/**
	 * Public and mutable, with no checks on any value.
	 */
	public float x, y, z;

	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
