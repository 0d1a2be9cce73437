package com.gallevik.followthepath;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Android's part is played by Robolectric. Starts Splash as the launcher would, lets
 * its progress run out, starts the MainActivity that Splash asks for and writes what GameView
 * then shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Launch {

	@Test
	public void launch() throws Exception {
		// Granted before any activity starts, as in MainActivityTest.start().
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_PHONE_STATE);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Sleeps in real time because the progress runs on its own thread. There is no cap, so
		// this waits forever if Splash never finishes.
		while (!splash.isFinishing()) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Robolectric only records the started intent, so MainActivity is built from it here.
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next)
				.setup().get();
		// The qualifiers make the screen 480 x 800 pixels, matching this bitmap.
		Bitmap screen = MainActivityTest.frame(MainActivityTest.gameView(main));
		// Throws if the target folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
