/*
 * Checks Splash under Robolectric: its progress bar runs to 150, then MainActivity is started and
 * Splash finishes. The back key asks before exiting. GameView.mainPageFlag is the sign that the
 * progress has run out, so it is cleared before each Splash is built.
 */
package com.gallevik.followthepath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private Splash splash;

	@Before
	public void startTheSplash() {
		GameView.mainPageFlag = false;
		splash = Robolectric.buildActivity(Splash.class).setup().get();
	}

	// Runs the main thread until the progress thread has handed on its last step.
	private void runOut() throws InterruptedException {
		// Polls at most 200 times, 100 ms apart, about 20 seconds, idling the main looper so the
		// steps the progress thread posts get run.
		for (int i = 0; i < 200 && !GameView.mainPageFlag; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(GameView.mainPageFlag);
	}

	@Test
	public void progressRunsOutThenTheGameStarts() throws InterruptedException {
		runOut();
		ProgressBar bar = splash.findViewById(R.id.progressBar1);
		assertTrue(bar.getProgressDrawable() instanceof LayerDrawable);
		assertEquals(150, bar.getProgress());
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backAsksToExitNoGoesOnYesNeverOpensTheGame() throws InterruptedException {
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit? ", shadowOf(ask).getMessage().toString());
		// The neutral button is the No answer, and the splash goes on.
		ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(splash.isFinishing());

		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog()
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes finishes the splash; the progress still runs out afterwards, but MainActivity is
		// never started.
		assertTrue(splash.isFinishing());
		runOut();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
