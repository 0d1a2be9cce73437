package com.gallevik.followthepath;

/**
 * The store channel and its addresses; MainActivity sets the addresses for channel 10003.
 */
public class Defaultdata {
	/**
	 * Both addresses stay null until MainActivity sets them.
	 */
	public static int cid = 10003;
	public static String defaultUrl, RateUrl;
}
