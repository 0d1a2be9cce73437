/*
 * Builds the shared Paint objects that drawing code reads through static fields. The plain colour
 * paints are anti-aliased and filter scaled bitmaps. The text paints come in pairs: a black or
 * dark grey STROKE paint, and a fill paint of the same size with its own colour, both using the
 * game font. Drawing a string first with the stroke paint and then with its fill partner at the
 * same point gives outlined text.
 */
package com.gallevik.followthepath;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Constructing this class overwrites every static paint. It must run after GameView.screenH,
 * GameView.ctx and MainActivity.fontTypeface are set, because text sizes, one colour and the
 * typefaces are read from them.
 */
public class PaintClass {
	
	/**
	 * Code that kept a reference to an earlier Paint keeps using that old object after a new
	 * PaintClass is built.
	 */
	public static Paint redPaint,
	yellowPaint,
	blpPaint, 
	greenPaint,
	grayPaint,
	dgrayPaint,
	lgrayPaint, 
	blackPaint,
	whitePaint, 
	magentaPaint, 
	bluePaint, 
	cyanPaint,
	scorePaint,scorePaint1,
	headingPaint,headingPaint1,
	playPaint,playPaint1,
	ylwPaint,ylwPaint1;

	public PaintClass() {

		redPaint = new Paint();
		redPaint.setAntiAlias(true);
		redPaint.setFilterBitmap(true);
		redPaint.setColor(Color.RED);
		
		
		yellowPaint = new Paint();
		yellowPaint.setAntiAlias(true);
		yellowPaint.setFilterBitmap(true);
		yellowPaint.setColor(Color.YELLOW);
		
		
		blpPaint = new Paint();
		blpPaint.setAntiAlias(true);
		blpPaint.setFilterBitmap(true);
		blpPaint.setColor(Color.BLUE);
		
		
		greenPaint = new Paint();
		greenPaint.setAntiAlias(true);
		greenPaint.setFilterBitmap(true);
		greenPaint.setColor(Color.GREEN);
		
		
		grayPaint = new Paint();
		grayPaint.setAntiAlias(true);
		grayPaint.setFilterBitmap(true);
		grayPaint.setColor(Color.GRAY);
		
		
		dgrayPaint = new Paint();
		dgrayPaint.setAntiAlias(true);
		dgrayPaint.setFilterBitmap(true);
		dgrayPaint.setColor(Color.DKGRAY);
		
		
		lgrayPaint = new Paint();
		lgrayPaint.setAntiAlias(true);
		lgrayPaint.setFilterBitmap(true);
		lgrayPaint.setColor(Color.LTGRAY);
		
		
		// Only alpha is set. The default colour is black, so this is black at 150 of 255 opacity,
		// about 59%.
		blackPaint = new Paint();
		blackPaint.setAlpha(150);
		
		
		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setFilterBitmap(true);
		whitePaint.setColor(Color.WHITE);
		
		
		magentaPaint = new Paint();
		magentaPaint.setAntiAlias(true);
		magentaPaint.setFilterBitmap(true);
		magentaPaint.setColor(Color.MAGENTA);
		
		
		// Configured the same as blpPaint.
		bluePaint = new Paint();
		bluePaint.setAntiAlias(true);
		bluePaint.setFilterBitmap(true);
		bluePaint.setColor(Color.BLUE);
		
		
		cyanPaint = new Paint();
		cyanPaint.setAntiAlias(true);
		cyanPaint.setFilterBitmap(true);
		cyanPaint.setColor(Color.CYAN);
		
		
		
		scorePaint = new Paint(); 
		scorePaint.setAntiAlias(true);
		scorePaint.setSubpixelText(true);
		scorePaint.setStyle(Paint.Style.STROKE);
		// Stroke widths are in pixels and do not scale with the screen, so the outline gets
		// thinner relative to the text on taller displays.
		scorePaint.setStrokeWidth(5);
		scorePaint.setColor(Color.BLACK);
		// Text size follows screen height. With screenH 1920 this gives 160 px; playPaint gets 96
		// and ylwPaint 192.
		scorePaint.setTextSize(GameView.screenH/12);
		scorePaint.setTypeface(MainActivity.fontTypeface);

		
		scorePaint1 = new Paint();
		scorePaint1.setAntiAlias(true);
		scorePaint1.setSubpixelText(true);
		scorePaint1.setTextSize(GameView.screenH/12);
		scorePaint1.setTypeface(MainActivity.fontTypeface);
		scorePaint1.setColor(Color.RED);


		headingPaint = new Paint();
		headingPaint.setAntiAlias(true);
		headingPaint.setSubpixelText(true);
		headingPaint.setStyle(Paint.Style.STROKE);
		// Twice scorePaint's outline width at the same text size, so headings get a heavier
		// border.
		headingPaint.setStrokeWidth(10);
		headingPaint.setColor(Color.BLACK);
		headingPaint.setTextSize(GameView.screenH/12);
		headingPaint.setTypeface(MainActivity.fontTypeface);

		headingPaint1 = new Paint();
		headingPaint1.setAntiAlias(true);
		headingPaint1.setSubpixelText(true);
		headingPaint1.setTextSize(GameView.screenH/12);
		headingPaint1.setTypeface(MainActivity.fontTypeface);
		headingPaint1.setColor(GameView.ctx.getResources().getColor(
				R.color.lytylw));
				
		playPaint = new Paint();                                                                                
		playPaint.setAntiAlias(true);
		playPaint.setSubpixelText(true);
		playPaint.setStyle(Paint.Style.STROKE);
		playPaint.setStrokeWidth(3);
		playPaint.setColor(Color.BLACK);
		// The play text pair is the smallest, at a twentieth of the screen height, and has the
		// thinnest outline, width 3.
		playPaint.setTextSize(GameView.screenH/20);
		playPaint.setTypeface(MainActivity.fontTypeface);

		playPaint1 = new Paint();
		playPaint1.setAntiAlias(true);
		playPaint1.setSubpixelText(true);
		playPaint1.setTextSize(GameView.screenH/20);
		playPaint1.setTypeface(MainActivity.fontTypeface);
		playPaint1.setColor(Color.YELLOW);
		
		ylwPaint = new Paint();
		ylwPaint.setAntiAlias(true);
		ylwPaint.setSubpixelText(true);
		ylwPaint.setStyle(Paint.Style.STROKE);
		ylwPaint.setStrokeWidth(9);
		ylwPaint.setColor(Color.DKGRAY);
		// The largest pair, at a tenth of the height, with a dark grey outline of width 9 behind a
		// white fill.
		ylwPaint.setTextSize(GameView.screenH/10);
		ylwPaint.setTypeface(MainActivity.fontTypeface);

		ylwPaint1 = new Paint();
		ylwPaint1.setAntiAlias(true);
		ylwPaint1.setSubpixelText(true);
		ylwPaint1.setTextSize(GameView.screenH/10);
		ylwPaint1.setTypeface(MainActivity.fontTypeface);
		ylwPaint1.setColor(Color.WHITE);
		
		

	}

}
