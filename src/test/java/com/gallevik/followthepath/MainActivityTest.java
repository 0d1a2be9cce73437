/*
 * Starts MainActivity under Robolectric and checks the main page menu, its buttons and dialogs,
 * key handling, pausing and the saved best score. The static helpers are shared with GamePlayTest
 * and Launch. start resets GameView's static screen flags and the best score before building the
 * activity. gameView finds the view to drive, frame draws one step into a 480 by 800 bitmap, and
 * touch and tap feed it events. Because GameView's state is static, each test relies on start
 * having reset it first.
 */
package com.gallevik.followthepath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private View gameView;

	/** Starts MainActivity as Splash leaves it, in a new process. */
	static ActivityController<MainActivity> start() {
		// These statics outlive an activity, so they are set back to how a first start finds them:
		// only the main page shown and no run.
		GameView.gameFlag = GameView.aboutFlag = GameView.pauseFlag = false;
		GameView.levelFailFlag = false;
		GameView.gamePlay = null;
		GameView.mainPageFlag = true;
		// Zeroed here so that any best score seen after setup can only have come from what
		// MainActivity loaded.
		MainActivity.bestScore = 0;
		// Granted before setup so MainActivity starts as on a device where the phone-state
		// permission is allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_PHONE_STATE);
		ActivityController<MainActivity> controller = Robolectric
				.buildActivity(MainActivity.class).setup();
		GamePlay.score = 0; // only after GameView has measured the screen, as in the game
		return controller;
	}

	static View gameView(MainActivity main) {
		// Takes the first child of the group holding webView1, which these tests treat as the
		// GameView.
		return ((ViewGroup) main.findViewById(R.id.webView1).getParent()).getChildAt(0);
	}

	static Bitmap frame(View gameView) {
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// GameView.onDraw draws the shown screen and invalidates itself, so each call here is one
		// frame of the game.
		gameView.draw(new Canvas(screen));
		return screen;
	}

	static void touch(View gameView, int action, float x, float y) {
		// Down time and event time are 0; the event goes through View dispatch to
		// GameView.onTouchEvent.
		gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void tap(View gameView, float x, float y) {
		touch(gameView, MotionEvent.ACTION_DOWN, x, y);
		touch(gameView, MotionEvent.ACTION_UP, x, y);
		// Runs work posted to the main thread, such as started activities and shown dialogs,
		// before the caller checks for them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean key(int keyCode) {
		// Calls onKeyDown directly; the result says whether MainActivity consumed the key.
		return main.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Before
	public void setUp() {
		controller = start();
		main = controller.get();
		gameView = gameView(main);
	}

	@Test
	public void mainPageShowsTheMenu() {
		Bitmap screen = frame(gameView);
		assertEquals(0xFF0D3C73, screen.getPixel(5, 5)); // mainpage
		assertEquals(0xFF2E7D32, screen.getPixel(185, 260)); // play
		assertEquals(0xFF00838F, screen.getPixel(35, 615)); // more apps
		assertEquals(0xFFFFB300, screen.getPixel(195, 615)); // help
		assertEquals(0xFF6A1B9A, screen.getPixel(355, 615)); // about
	}

	@Test
	public void moreAppsOpensTheStore() {
		// (80, 660) is inside the more-apps button sampled at (35, 615).
		tap(gameView, 80, 660);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Defaultdata.defaultUrl, store.getDataString());
	}

	@Test
	public void helpShowsTheHelpText() {
		tap(gameView, 240, 660);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content))
				.getChildAt(0);
		assertEquals(main.getString(R.string.helptext), text.getText().toString());
	}

	@Test
	public void aboutShowsAndBackReturns() {
		tap(gameView, 400, 660);
		assertTrue(GameView.aboutFlag);
		assertFalse(GameView.mainPageFlag);
		// The about text is drawn over the main page background, so that background's colour shows
		// at (5, 5).
		assertEquals(0xFF0D3C73, frame(gameView).getPixel(5, 5));
		// Leaving and returning while the about text is up must not pause.
		controller.pause().resume();
		assertFalse(GameView.pauseFlag);
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertTrue(GameView.mainPageFlag);
		assertFalse(GameView.aboutFlag);
	}

	@Test
	public void tapOutsideTheButtonsChangesNothing() {
		tap(gameView, 20, 100);
		assertTrue(GameView.mainPageFlag);
		assertFalse(GameView.gameFlag || GameView.aboutFlag);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void bestScoreIsKeptAcrossStarts() {
		GamePlay.score = 42;
		// Saving 42 then 10 must keep 42; since start zeroes bestScore, the 42 seen after the new
		// start was read back from storage.
		main.saveState();
		GamePlay.score = 10;
		main.saveState();
		controller.destroy();
		start();
		assertEquals(42, MainActivity.bestScore);
	}

	@Test
	public void backOnTheMainPageAsksToQuitAndNoCancels() {
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to Quit?", shadowOf(quit).getMessage().toString());
		// The negative button is the quit dialog's No: it closes the dialog and keeps the activity
		// and the main page.
		quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(quit.isShowing());
		assertFalse(main.isFinishing());
		assertTrue(GameView.mainPageFlag);
	}

	@Test
	public void leavingPausesAndComingBackResumes() {
		controller.pause();
		assertTrue(GameView.pauseFlag);
		controller.resume();
		assertFalse(GameView.pauseFlag);
	}

	@Test
	public void backInARunPausesAndATapResumes() {
		tap(gameView, 235, 300);
		assertTrue(GameView.gameFlag);
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertTrue(GameView.pauseFlag);
		assertFalse(GameView.gameFlag);
		// Unlike on the main page, leaving and returning during a paused run keeps it paused, and
		// the paused text shows over the main page background.
		controller.pause().resume();
		assertTrue(GameView.pauseFlag);
		assertEquals(0xFF0D3C73, frame(gameView).getPixel(5, 5));
		// While paused, any down touch resumes the run through GameView's paused branch.
		tap(gameView, 240, 400);
		assertTrue(GameView.gameFlag);
		assertFalse(GameView.pauseFlag);
	}

	@Test
	public void volumeKeysMoveTheMusicStream() {
		AudioManager audio = main.getSystemService(AudioManager.class);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// Each volume key moves the music stream one step: 5 to 6, then down twice to 4.
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
