package com.gallevik.followthepath;

/**
 * Scales the game's 480 x 800 design units to the pixels of the screen.
 */
public class F {

	public static float w_f(float w) {
		// Gives 0 until a GameView has set screenW; on 960 pixels, w_f(240) = 480.
		return w * GameView.screenW / 480;
	}

	public static float h_f(float h) {
		return h * GameView.screenH / 800;
	}
}
