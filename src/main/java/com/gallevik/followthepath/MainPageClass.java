/*
 * Draws the main menu and turns taps on it into screen changes. The constructor decodes the
 * background and four button images and scales them from GameView.screenW and screenH.
 * MainPageDraw paints the background, the play button and a row of three buttons, storing their
 * bounds in rects. onTouchEvent rebuilds the same bounds before testing them, so taps work even
 * before the first draw. It then sets static GameView flags to start a game, open the store page,
 * show the help dialog or switch to the about screen.
 */
package com.gallevik.followthepath;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;

public class MainPageClass {

	public static Bitmap mainpagebitmap;

	Bitmap play, help, about, moreapps, soundOnBitmap, soundOffBitmap;

	/**
	 * Width of each of the three slots that split the screen across. It is computed when the
	 * object is created, so GameView.screenW must already be set.
	 */
	float w = GameView.screenW / 3;
	float tempx, tempy;

	//  Square Area for Draw Main Bitmap Screen 
	Rect s, d, src; 
	
	/**
	 * Indices 0 to 2 hold the bottom row (more apps, help, about); index 3 holds the play button.
	 */
	private RectF rects[] = new RectF[4];

	public MainPageClass() {
		mainpagebitmap = BitmapFactory.decodeResource(
				GameView.ctx.getResources(), R.drawable.mainpage);

		// Stretched to exactly the screen size, regardless of the image's aspect ratio.
		mainpagebitmap = Bitmap.createScaledBitmap(
				mainpagebitmap, (int) GameView.screenW, 
				(int) GameView.screenH, true);

		play = BitmapFactory.decodeResource(GameView.ctx.getResources(),
				R.drawable.playb);
		play = Bitmap.createScaledBitmap(play,
				(int) (GameView.screenW / 3.5f),
				(int) (GameView.screenW / 3.7f), true);

		help = BitmapFactory.decodeResource(GameView.ctx.getResources(),
				R.drawable.help);
		help = Bitmap.createScaledBitmap(help,
				(int) (GameView.screenW / 4), (int) (GameView.screenW / 4),
				true);

		about = BitmapFactory.decodeResource(GameView.ctx.getResources(),
				R.drawable.about);
		about = Bitmap.createScaledBitmap(about, 
				(int) (GameView.screenW / 4),
				(int) (GameView.screenW / 4), true);

		moreapps = BitmapFactory.decodeResource(GameView.ctx.getResources(),
				R.drawable.moreaap);

		moreapps = Bitmap.createScaledBitmap(moreapps, 
				(int) (GameView.screenW / 4),
				(int) (GameView.screenW / 4), true);

	}
	

	
	private void drawMainButtons(Canvas c) 
	{	
		
		// Each button is centred in its slot. With screenW 1080, w is 360 and the button width is
		// 270, giving left edges 45, 405 and 765. The help image's size is used for all three,
		// which works because every button is scaled to the same screenW/4 square.
		for (int j = 0; j < 3; j++) 
		{				
			c.drawBitmap(drawButtonBitmap(j),
					(w * j - help.getWidth() / 2) + w / 2,
					GameView.screenH * 0.75f, 
					GameView.paint);
			
			rects[j] = new RectF((w * j - help.getWidth() / 2) + w / 2,
						GameView.screenH * 0.75f,
						(w * j - help.getWidth() / 2) + w / 2 + help.getHeight(),
						GameView.screenH * 0.75f + help.getHeight());
		}
	}

	/**
	 * Any index outside 0 to 2 yields null.
	 */
	private Bitmap drawButtonBitmap(int i) 
	{
		Bitmap b = null;
		switch (i) 
		{
			case 0: b = moreapps;
			break;	
			case 1:	b = help;		
			break;	
			case 2: b = about;
			break; 	
		}
		return b;
	}
	
	
	public void MainPageDraw(Canvas c) 
	{
		s = new Rect(0, 0,  mainpagebitmap.getWidth(),  mainpagebitmap.getHeight());
		d = new Rect(0, 0, (int) GameView.screenW, (int) GameView.screenH);
		c.drawBitmap(mainpagebitmap, s, d, GameView.paint);
		
		src = new Rect(0, 0, play.getWidth(), play.getHeight());	
		
		// Play is centred at 49% of the width with its top at 30% of the height, and is drawn into
		// a rect the size of its bitmap.
		rects[3] = new RectF(GameView.screenW * 0.49f - play.getWidth() / 2,
				GameView.screenH * 0.3f, GameView.screenW * 0.49f
						+ play.getWidth() / 2, GameView.screenH * 0.3f
						+ play.getHeight());
		
		c.drawBitmap(play, src, rects[3], GameView.paint);
		
		drawMainButtons(c);
	}

	

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			tempx = event.getX();
			tempy = event.getY();
			// Every press is first offered to the ad overlay. Its exceptions are swallowed so menu
			// taps still work.
			try{
			Add_Draw.AddClick(tempx, tempy);
			}catch(Exception e){
				
			}
			
			for (int j = 0; j < 3; j++) 
			{				
				rects[j] = new RectF((w * j - help.getWidth() / 2) + w / 2,
						GameView.screenH * 0.75f,
						(w * j - help.getWidth() / 2) + w / 2 + help.getHeight(),
						GameView.screenH * 0.75f + help.getHeight());
			}

			rects[3] = new RectF(GameView.screenW * 0.49f - play.getWidth() / 2,
							GameView.screenH * 0.3f, GameView.screenW * 0.49f
							+ play.getWidth() / 2, GameView.screenH * 0.3f
							+ play.getHeight());
			
			
			if (rects[3].contains(tempx, tempy)) 
			{
				// Each press of play replaces GameView.gamePlay with a newly built object before
				// the flags switch to the game screen.
				GameView.gamePlay = new GamePlay();
				GameView.gamePlay.bgLoading();
				GameView.mainPageFlag = false;
				GameView.gameFlag = true;
				break;
			} 
			
			else if (rects[0].contains(tempx, tempy)) 
			{
				Intent i = new Intent(Intent.ACTION_VIEW)
						.setData(Uri.parse(Defaultdata.defaultUrl));
				GameView.ctx.startActivity(i);
				break;
			}
			
			else if (rects[1].contains(tempx, tempy)) 
			{
				// The help dialog is shown over the menu; mainPageFlag is left as it was.
				GameView.aboutFlag = false;
				Dialog dialog = new Dialog(GameView.ctx);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.dialog);
				dialog.show();

				if (dialog.onKeyDown(this.hashCode(), null)) {
					dialog.dismiss();
					GameView.mainPageFlag = true;
				}
			break;
			} 
			
			else if (rects[2].contains(tempx, tempy)) 
			{
				GameView.mainPageFlag = false;
				GameView.gameFlag = false;
				GameView.aboutFlag = true;
			}
		}
		// Returns true for every event so the view keeps receiving the rest of the gesture,
		// although only ACTION_DOWN is acted on.
		return true;
	}

}
