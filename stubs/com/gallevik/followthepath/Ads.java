package com.gallevik.followthepath;

/**
 * Stand-in for the ad service, which is not rebuilt here: it holds the values MainActivity
 * hands it, and its timer does nothing.
 */
public class Ads {
	public static String AppUserAgent, IMEI, id;
	private static final Ads instance = new Ads();

	public static Ads getInstance() {
		return instance;
	}

	public void startTimer() {
	}

	public void stopTimer() {
	}
}
