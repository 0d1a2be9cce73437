/*
 * Drives a run of the game under Robolectric with the touch, frame and tap helpers of
 * MainActivityTest. Each test starts MainActivity fresh and taps play, then moves the ball with
 * touch events while each frame call draws one step of GameView. The tests check scrolling, score
 * and trail while the ball stays on track 0's path. They also check the failure screen and the
 * saved best when it leaves, the retry and home buttons, and that every GameMatrix grid joins the
 * others, stays passable and matches its background image.
 */
package com.gallevik.followthepath;

import static com.gallevik.followthepath.MainActivityTest.frame;
import static com.gallevik.followthepath.MainActivityTest.tap;
import static com.gallevik.followthepath.MainActivityTest.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import java.io.IOException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/**
	 * The failure screen shows this colour at (50, 630) after 20 more frames; right after failing
	 * the same pixel is red.
	 */
	private static final int PANEL = 0xFFFFF8E1;
	private MainActivity main;
	private View gameView;

	@Before
	public void play() {
		main = MainActivityTest.start().get();
		gameView = MainActivityTest.gameView(main);
		// (235, 300) is inside the play button, which the menu test samples at (185, 260), so each
		// test begins in a run.
		tap(gameView, 235, 300);
	}

	// Holds the ball where it starts, on track 0's straight path, for the given frames.
	private void hold(int frames) {
		touch(gameView, MotionEvent.ACTION_DOWN, 240, 530);
		for (int i = 0; i < frames; i++) {
			touch(gameView, MotionEvent.ACTION_MOVE, 240, 530);
			frame(gameView);
		}
	}

	private Bitmap leaveThePath() {
		// x 20 is near the left edge of the 480-wide frame, away from the centre columns 9 to 14
		// where track 0's path lies; the second frame's picture is returned.
		touch(gameView, MotionEvent.ACTION_MOVE, 20, 530);
		frame(gameView);
		return frame(gameView);
	}

	@Test
	public void dragOnThePathScrollsGlowsScoresAndCyclesColour() {
		assertTrue(GameView.gameFlag);
		touch(gameView, MotionEvent.ACTION_DOWN, 100, 530);
		touch(gameView, MotionEvent.ACTION_MOVE, 100, 530);
		frame(gameView);
		assertEquals(0, GamePlay.biy);

		// Sixty held frames are expected to scroll biy to 300, five per frame.
		hold(60);
		assertEquals(300, GamePlay.biy);
		assertEquals(3, GamePlay.score);
		assertTrue(GameView.gamePlay.ballglow.size() > 10);
		assertFalse(GameView.levelFailFlag);

		// After release, 400 untouched frames leave biy at 300 but move the colour from bgColor1
		// to bgColor2.
		touch(gameView, MotionEvent.ACTION_UP, 240, 530);
		int first = main.getColor(R.color.bgColor1);
		assertEquals(first, GameView.gamePlay.pa.getColor());
		for (int i = 0; i < 400; i++) {
			frame(gameView);
		}
		assertEquals(300, GamePlay.biy);
		assertEquals(main.getColor(R.color.bgColor2), GameView.gamePlay.pa.getColor());
	}

	@Test
	public void leavingThePathFailsAndSavesTheBest() {
		hold(31);
		Bitmap screen = leaveThePath();
		assertTrue(GameView.levelFailFlag);
		assertEquals(Color.RED, screen.getPixel(2, 790));
		assertEquals(Color.RED, screen.getPixel(50, 630));
		for (int i = 0; i < 20; i++) {
			screen = frame(gameView);
		}
		assertEquals(PANEL, screen.getPixel(50, 630));
		// The best is kept both in MainActivity and as the string "2" under the currentLevel
		// preference.
		assertEquals(2, MainActivity.bestScore);
		assertEquals("2", main.getPreferences(Context.MODE_PRIVATE)
				.getString("currentLevel", null));
	}

	@Test
	public void retryStartsAFreshRunAndHomeReturns() {
		hold(31);
		leaveThePath();
		// Twenty frames let the failure panel come in, as the previous test shows, before its
		// retry button at (356, 500) is tapped.
		hold(20);
		tap(gameView, 356, 500);
		assertTrue(GameView.gameFlag);
		assertFalse(GameView.levelFailFlag);
		assertEquals(0, GamePlay.score);
		assertEquals(0, GamePlay.biy);

		hold(1);
		leaveThePath();
		assertTrue(GameView.levelFailFlag);
		hold(20);
		// (92, 500) is the home button of the failure panel.
		tap(gameView, 92, 500);
		assertTrue(GameView.mainPageFlag);
		assertFalse(GameView.gameFlag || GameView.levelFailFlag);
	}

	@Test
	public void tracksJoinAreWideEnoughAndMatchTheirArt() throws IOException {
		GameMatrix matrix = new GameMatrix();
		for (int n = 0; n <= 10; n++) {
			byte[][] track = matrix.getTrack(n);
			Bitmap art = BitmapFactory.decodeStream(main.getAssets().open(
					"background" + n + ".png"));
			for (int other = 0; other <= 10; other++) {
				// Row 0 of every track equals row 39 of every track, so any two tracks stack
				// without a step.
				assertArrayEquals(track[0], matrix.getTrack(other)[39]);
			}
			for (int row = 0; row < 40; row++) {
				int shared = 0;
				for (int col = 0; col < 24; col++) {
					// Counts columns set in both this row and the next, wrapping row 39 to row 0.
					// For example, track 1 row 5 (columns 9 to 14) and row 6 (centre 12 + 6 * 1 /
					// 6 = 13, columns 10 to 15) share five.
					shared += track[row][col] & track[(row + 1) % 40][col];
					// The image's pixel at (col, row) must be non-transparent exactly where the
					// grid holds 1.
					assertEquals(track[row][col] == 1, Color.alpha(art.getPixel(col, row)) > 0);
				}
				assertTrue(shared >= 5);
			}
		}
		// (26, 12) is on track 0's path; zeroing it in one grid must leave the next call's grid at
		// 1.
		matrix.getTrack(0)[26][12] = 0;
		assertEquals(1, matrix.getTrack(0)[26][12]);
	}
}
