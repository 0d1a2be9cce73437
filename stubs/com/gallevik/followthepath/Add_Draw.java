package com.gallevik.followthepath;

import android.graphics.Canvas;

/**
 * Stand-in for the ad banners, which are not rebuilt here: there are no ads to load, draw or
 * click.
 */
public class Add_Draw {

	public static void loadAds() {
	}

	public static void drawadd(Canvas canvas) {
	}

	public static void drawadd1(Canvas canvas) {
	}

	public static void AddClick(float x, float y) {
	}

	public static void AddClick1(float x, float y) {
	}
}
