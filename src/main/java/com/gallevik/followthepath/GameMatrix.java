package com.gallevik.followthepath;

/**
 * The collision grid of each background: 40 rows by 24 columns, 1 on the path and 0 off it.
 * A track's path is six cells wide around the centre columns below, given as row, column pairs
 * from the top row (0) to the bottom row (39) and joined by straight lines. Every path crosses
 * rows 0 and 39 around column 12, so any two tracks join when stacked.
 */
public class GameMatrix {

	private static final int[][] TRACKS = {
			{ 0, 12, 39, 12 },
			{ 0, 12, 5, 12, 11, 18, 28, 18, 34, 12, 39, 12 },
			{ 0, 12, 5, 12, 11, 6, 28, 6, 34, 12, 39, 12 },
			{ 0, 12, 4, 12, 10, 18, 15, 18, 27, 6, 32, 6, 38, 12, 39, 12 },
			{ 0, 12, 4, 12, 10, 6, 15, 6, 27, 18, 32, 18, 38, 12, 39, 12 },
			{ 0, 12, 3, 12, 12, 21, 20, 21, 29, 12, 39, 12 },
			{ 0, 12, 3, 12, 12, 3, 20, 3, 29, 12, 39, 12 },
			{ 0, 12, 6, 18, 14, 10, 22, 16, 30, 8, 36, 12, 39, 12 },
			{ 0, 12, 8, 4, 14, 4, 22, 12, 26, 12, 32, 18, 39, 12 },
			{ 0, 12, 8, 20, 14, 20, 22, 12, 26, 12, 32, 6, 39, 12 },
			{ 0, 12, 10, 16, 20, 8, 30, 16, 39, 12 } };

	/** Returns a new grid each call, since the caller writes into what it gets. */
	public byte[][] getTrack(int n) {
		byte[][] track = new byte[40][24];
		int[] p = TRACKS[n];
		// Each step reads the next pair as well, so the loop stops one pair short of the end.
		for (int k = 0; k + 2 < p.length; k += 2) {
			// Rows must rise between pairs, or the segment fills nothing. A shared end row is
			// filled by both segments.
			for (int row = p[k]; row <= p[k + 2]; row++) {
				// Integer division truncates. For example, track 1 from (5, 12) to (11, 18) at row
				// 8 gives 12 + 6 * 3 / 6 = 15.
				int c = p[k + 1] + (p[k + 3] - p[k + 1]) * (row - p[k])
						/ (p[k + 2] - p[k]);
				// Six columns, c - 3 to c + 2, so c must stay within 3..21.
				for (int col = c - 3; col < c + 3; col++) {
					track[row][col] = 1;
				}
			}
		}
		return track;
	}
}
