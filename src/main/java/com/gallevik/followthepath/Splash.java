package com.gallevik.followthepath;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ProgressBar;

/**
 * Shows a progress bar for a fixed time, then opens MainActivity.
 */
public class Splash extends Activity {
	private int progressStatus = 0;
	/**
	 * Each splash counts its own steps from zero; Yes on the exit question sets it to the end.
	 */
	private volatile int progress = 0;
	private Handler handler = new Handler();
	public boolean isClosed;
	private ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// requests a window feature
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		// make fullscreen
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		// setting splash screen
		setContentView(R.layout.splash);
		isClosed = false;

		progressBar = findViewById(R.id.progressBar1);

		// To create an own ProgressBar drawable
		Rect bounds = progressBar.getProgressDrawable().getBounds();
		progressBar
				.setProgressDrawable(getResources().getDrawable(
						R.layout.progress));
		progressBar.getProgressDrawable().setBounds(bounds);
		thread();
	}

	// my thread part

	public void thread() {
		new Thread(new Runnable() {
			public void run() {
				// 150 steps of 50 ms each, about 7.5 seconds in total.
				while (progressStatus < 150) {
					// Thread will work until progressStatus == 150
					progressStatus = doSomeWork();

					// Update the progress bar
					handler.post(new Runnable() {
						public void run() {
							progressBar.setProgress(progressStatus);
						}
					});
				}

				handler.post(new Runnable() {
					public void run() {
						// skip opening the game if exit was confirmed
						if (!isClosed) {
							Intent in = new Intent(Splash.this,
									MainActivity.class);
							startActivity(in);
						}
						progressBar.setVisibility(View.INVISIBLE);
						Splash.this.finish();
						GameView.mainPageFlag = true;

					}
				});
			}

			// Pretty unfair imitation of doing some work
			private int doSomeWork() {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
				return ++progress;
			}

		}).start();

	}

	// back key asks whether to exit

	public boolean onKeyDown(int keycode, KeyEvent event) {
		if ((keycode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

			alertbox.setMessage("Do you want to Exit? ");

			alertbox.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {

							isClosed = true;
							// The worker's next step passes 150, which ends its loop.
							progress = 150;
							Splash.this.finish();

						}

					});

			alertbox.setNeutralButton("No",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {

						}

					});

			alertbox.show();
			return true;
		} else {
			return super.onKeyDown(keycode, event);
		}
	}

}
