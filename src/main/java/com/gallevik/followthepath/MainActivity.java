/*
 * Runs the game's activity. onCreate loads the saved best score, sets a full-screen window that
 * keeps the screen on, inflates the layout, stores ad identifiers in static Ads fields and starts
 * ad loading. Screens are switched through static GameView flags (mainPageFlag, gameFlag,
 * aboutFlag, pauseFlag), which the lifecycle and key handlers flip. The best score is read from
 * private preferences by getState and written by saveState.
 */
package com.gallevik.followthepath;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class MainActivity extends Activity {

	/**
	 * Static, so other classes read the loaded best score without a reference to this activity.
	 */
	public static int bestScore = 0;
	public static AudioManager audio;

	WebView mwebView;
	Ads objAds = Ads.getInstance();
	final Context con = this;
	/**
	 * Static, so drawing code elsewhere can use the asset font; it is reloaded on each onCreate.
	 */
	static Typeface fontTypeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any view exists, so the saved best score is already in bestScore when the
		// game first draws.
		getState();
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		fontTypeface = Typeface.createFromAsset(getAssets(),
				"Glowworm MN.ttf");

		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);

		mwebView = findViewById(R.id.webView1);

		Ads.AppUserAgent = mwebView.getSettings().getUserAgentString();

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		Ads.IMEI = telephonyManager.getDeviceId();

		/******* Set store URLs for this channel id **********/

		if (Defaultdata.cid == 10003) {
			 // Store links are replaced only for this one channel id; for other ids Defaultdata
			 // keeps its own values.
			 Defaultdata.defaultUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
			Defaultdata.RateUrl = "https://play.google.com/store/apps/details?id="
					+ this.getApplicationContext().getPackageName();
		}

		// The advertising id lookup runs on its own thread because that client blocks and refuses
		// calls on the main thread.
		try {
			Thread trd = new Thread(new Runnable() {
				public void run() {
					getIdThread();
				}
			});

			trd.start();
		} catch (Exception e) {

		}
		Add_Draw.loadAds();
	}
	/**
	 * Any failure leaves adInfo null, so the getId call below throws, the exception is caught, and
	 * Ads.id is left unchanged.
	 */
	public void getIdThread() 
   	{  
			   AdvertisingIdClient.Info adInfo = null;
		         try {
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(GameView.ctx);
				} catch (IllegalStateException e) {
					
				}catch (Exception e) {
					
				}

				try{
					Ads.id = adInfo.getId();
				}catch(Exception e){
					
				}
		    	
    }
	
	

	@Override
	public void onPause() {
		super.onPause();
		objAds.stopTimer();
		// The about screen has nothing to pause, so only the other screens set pauseFlag.
		if (GameView.aboutFlag == false) {
			GameView.pauseFlag = true;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// pauseFlag is cleared only while a screen flag is set. After Back during play, gameFlag
		// is false, so coming back to the app keeps the game paused.
		if (GameView.mainPageFlag || GameView.gameFlag || GameView.aboutFlag) {
			GameView.pauseFlag = false;
		}
		objAds.startTimer();
	}

	public void getState() {

		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		if (prefs.contains("currentLevel")) {
			// The value is the best score stored as a string. Values written by saveState parse
			// back, but other text would make parseInt throw.
			bestScore = Integer.parseInt(prefs.getString(
					"currentLevel", null));
		}

	}

	/**
	 * Keeps the larger of bestScore and GamePlay.score. For example, with 40 saved and a score of
	 * 55, bestScore becomes 55 and is written. When both are equal and nonzero, nothing is put.
	 */
	public void saveState() {

		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// The first branch rewrites the unchanged best score. The last branch can only run when
		// both values are zero, and then stores "0" so the key exists.
		if (bestScore > GamePlay.score) {
			editor.putString("currentLevel",
					String.valueOf(bestScore));
		} else if (bestScore < GamePlay.score) {
			bestScore = GamePlay.score;
			editor.putString("currentLevel",
					String.valueOf(bestScore));
		} else if (bestScore == 0) {
			bestScore = GamePlay.score;
			editor.putString("currentLevel",
					String.valueOf(bestScore));
		}
		editor.commit();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats of a held Back key skip this block and reach super.onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {

			if (GameView.mainPageFlag) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
				alertDialog.setTitle("Exit");
				alertDialog.setMessage("Are you sure you want to Quit?");
				alertDialog.setIcon(R.drawable.exit);
				alertDialog.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								System.exit(0);
							}
						});
				alertDialog.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
				alertDialog.show();
			} else if (GameView.gameFlag && !GameView.levelFailFlag) {
				// Back during play pauses and leaves the game screen. After a failed level, this
				// branch is skipped.
				GameView.pauseFlag = true;
				GameView.gameFlag = false;
			}

			else if (GameView.aboutFlag) {
				GameView.aboutFlag = false;
				GameView.mainPageFlag = true;

			}
			// A first Back press is consumed even when no branch matched, for example after a
			// failed level, so the default handling never closes the activity.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// The volume keys are handled here so they always change the music stream and show the
			// system volume panel.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
