package com.gallevik.followthepath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game's screen. The static flags name the screen that is shown; each frame draws it and
 * asks for the next, and touches go to the screen that is shown.
 */
public class GameView extends View {

	/**
	 * These are static so that F can scale without a GameView reference.
	 */
	public static float screenW, screenH;
	public static Context ctx;
	public static Paint paint;
	public static GamePlay gamePlay;
	public static boolean mainPageFlag, gameFlag, aboutFlag, pauseFlag,
			levelFailFlag;
	MainPageClass mainPageClass;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		screenW = getResources().getDisplayMetrics().widthPixels;
		screenH = getResources().getDisplayMetrics().heightPixels;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		// Built only for its constructor's effect; drawTextScreen reads PaintClass's static
		// paints.
		new PaintClass();
		mainPageClass = new MainPageClass();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Only the first flag that is set is drawn; with none set, the frame stays blank.
		if (mainPageFlag) {
			mainPageClass.MainPageDraw(canvas);
		} else if (gameFlag) {
			gamePlay.gamePlayDraw(canvas);
		} else if (aboutFlag) {
			drawTextScreen(canvas, R.string.abouttext);
		} else if (pauseFlag && gamePlay != null) {
			drawTextScreen(canvas, R.string.paused);
		}
		// Asks for the next frame at once, so drawing never stops.
		invalidate();
	}

	// The main page's background with the text's lines centred, outline first, then fill.
	private void drawTextScreen(Canvas canvas, int text) {
		canvas.drawBitmap(MainPageClass.mainpagebitmap, 0, 0, paint);
		String[] lines = ctx.getString(text).split("\n");
		// Lines are spaced 1.4 times the text size apart.
		float size = PaintClass.playPaint1.getTextSize() * 1.4f;
		for (int i = 0; i < lines.length; i++) {
			float x = (screenW - PaintClass.playPaint1.measureText(lines[i])) / 2;
			float y = screenH * 0.2f + i * size;
			canvas.drawText(lines[i], x, y, PaintClass.playPaint);
			canvas.drawText(lines[i], x, y, PaintClass.playPaint1);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mainPageFlag) {
			return mainPageClass.onTouchEvent(event);
		} else if (gameFlag) {
			return gamePlay.onTouchEvent(event);
		} else if (pauseFlag && gamePlay != null && !aboutFlag
				&& event.getAction() == MotionEvent.ACTION_DOWN) {
			pauseFlag = false;
			gameFlag = true;
		}
		// Every touch is reported as handled, so the view keeps getting the rest of the gesture.
		return true;
	}
}
