/*
 * Runs the in-game screen of a path-following game, in which the player drags a ball along a track
 * painted on two full-screen background images that scroll downward while the ball is held. Each
 * track image is paired with a 40 by 24 byte matrix from GameMatrix. updateScreenDown stitches the
 * visible parts of the two matrices into tempGameMatrix as the images scroll, and
 * drawballandballglow ends the run when the ball centre lands on a zero cell. gamePlayDraw is the
 * per-frame entry point and, once GameView.levelFailFlag is set, slides in the result dialog.
 * bgLoading must have filled the backgrounds before drawing, and setGame resets the state for each
 * new run.
 */
package com.gallevik.followthepath;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class GamePlay 
{
	
	/**
	 * Shared game state: bix/biy and bi1x/bi1y are the top-left corners of the two scrolling image
	 * slots, and speed is how many pixels both move per scrolled frame.
	 */
	public static int score,bix,biy,bi1x,bi1y,speed;
	/**
	 * Score pacing: scoreinpixel counts scrolled frames and inc counts points given, so each point
	 * needs 30 more frames than the last threshold.
	 */
	private int scoreinpixel,inc;
	/**
	 * SW and SH are the playfield size used to turn pixel positions into matrix cells, so one cell
	 * spans SW/col by SH/row pixels.
	 */
	static final int SW=(int)F.w_f(480);
	static final int SH=(int)F.h_f(800);
	/**
	 * Size of the ball's draw rectangle and touch target.
	 */
	static final int BW=(int)F.w_f(60);
	static final int BH=(int)F.h_f(60);
	public Paint pa,textPaint;
	private Paint bestScorePaint;
	public Bitmap background0,background1,background2,background3,background4,background5,background6,background7,background8,background9,background10,background11;
	/**
	 * screendown is true only while a finger is dragging the ball, and only then do scrolling,
	 * scoring and collision checks happen. changeimage and changeimage1 request a new random track
	 * for slot 0 or slot 1 after that slot wraps.
	 */
	private boolean screendown,changeimage,changeimage1;
	public Random r;
	/**
	 * Background numbers (0 to 10, resolved by getImage) currently shown in slot 0 and slot 1.
	 */
	int index0,index1;
	private int bhoot0,bhoot1;
	int downx, downy;
	/**
	 * The ball's top-left is always initialx+downx+movex by initialy+downy+movey. A touch-down
	 * zeroes the initial and move parts, and a move zeroes the down part, so one part holds the
	 * live position at a time.
	 */
	int movex,movey,initialx,initialy;
	public int cntr; 
	Rect srcButton;
	/**
	 * Trail sprites, each holding a position in x,y and a size factor in z that shrinks every
	 * frame until the entry is dropped.
	 */
	ArrayList<Vector3> ballglow;
	private int spritecounter;
	/**
	 * Vertical offset of the result dialog. It starts negative and grows by hhfactor each failed
	 * frame, so the dialog slides down into place.
	 */
	private int yyfactor=(int)-F.h_f(200);
	private int hhfactor=(int)F.h_f(10);
	private int row,col;
	/**
	 * tempGameMatrix is the collision grid for what is on screen now, while ary0 and ary1 hold the
	 * full track matrices for the images in slot 0 and slot 1.
	 */
	private byte[][] tempGameMatrix;
	private byte[][] ary0;
	private byte[][] ary1;
	private GameMatrix gmo;
	int screenX,screenY;
	public static Bitmap dialog,bestscoreBitmap,homebBitmap,retryBitmap;
	MainActivity mainActivity;
	private boolean redblock;
	public Bitmap ball;
	private int ballcounter;
	private int ballframe;
	static boolean loadimage;
	/**
	 * Advances once every 20 frames; paintInitialise maps each band of 20 counts to one fill
	 * colour.
	 */
	int bgColorCounter=0;
	RectF homeRectF ,retryRectF;
	
	/**
	 * Its long-press handler does nothing; onTouchEvent returns this detector's result for every
	 * event.
	 */
	final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
		@Override
        public void onLongPress(MotionEvent e) {
            }
			
	});
	

			/**
			 * Needs GameView.ctx and the screen size already set, since loadImages and the paint
			 * sizes read them. The backgrounds are left for bgLoading.
			 */
			public GamePlay() 
{
			loadImages();
			pa=new Paint();
			pa.setTextSize(GameView.screenH/20);
			textPaint=new Paint();
			textPaint.setFilterBitmap(true);
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(GameView.screenH/20);
			bestScorePaint=new Paint();
			screendown=false;
			changeimage=false;
			changeimage1=false;
			r=new Random();
			index0=0;index1=1;
			// Slot 0 starts on screen and slot 1 starts parked just below it. On the first
			// scrolled frame bi1y passes SH and wraps to speed-SH, which puts slot 1 directly
			// above slot 0.
			bix=0;biy=0;bi1x=0;bi1y=SH;
			initialx=(int)F.w_f(210);initialy=(int)F.h_f(500);	
			speed=(int)F.h_f(5);
			ballglow=new ArrayList<Vector3>();
			spritecounter=0;
			row=40;col=24;
			tempGameMatrix=new byte[row][col];
			ary0=new byte[row][col];
			ary1=new byte[row][col];
			gmo=new GameMatrix();
			for(int i=0;i<row;i++)
			{
				for(int j=0;j<col;j++)
				{
					tempGameMatrix[i][j]=0;
				}
			}
			// The collision grid starts as track 0, matching background 0 drawn at biy 0.
			tempGameMatrix=gmo.getTrack(0);
			ary0=gmo.getTrack(0);
			ary1=gmo.getTrack(1);
	
}
//Background Loading function
			
public void bgLoading() {
				
		// Each background comes from the assets folder and is then stretched to the full screen,
		// so its pixels line up with the SW by SH cell grid.
		background0=getBitmapFromAsset("background0.png");
		background1=getBitmapFromAsset("background1.png");
		background2=getBitmapFromAsset("background2.png");
		background3=getBitmapFromAsset("background3.png");
		background4=getBitmapFromAsset("background4.png");
		background5=getBitmapFromAsset("background5.png");
		background6=getBitmapFromAsset("background6.png");
		background7=getBitmapFromAsset("background7.png");
		background8=getBitmapFromAsset("background8.png");
		background9=getBitmapFromAsset("background9.png");
		background10=getBitmapFromAsset("background10.png");
		
		background0 = Bitmap.createScaledBitmap(background0,
				(int) GameView.screenW, (int) GameView.screenH, true);

		background1 = Bitmap.createScaledBitmap(background1,
				(int) GameView.screenW, (int) GameView.screenH, true);

		background2 = Bitmap.createScaledBitmap(background2,
				(int) GameView.screenW, (int) GameView.screenH, true);

		background3 = Bitmap.createScaledBitmap(background3,
				(int) GameView.screenW, (int) GameView.screenH, true);

		background4 = Bitmap.createScaledBitmap(background4,
				(int) GameView.screenW, (int) GameView.screenH, true);

		background5 = Bitmap.createScaledBitmap(background5,
				(int) GameView.screenW, (int) GameView.screenH, true);

		background6 = Bitmap.createScaledBitmap(background6,
				(int) GameView.screenW, (int) GameView.screenH, true);

		background7 = Bitmap.createScaledBitmap(background7,
				(int) GameView.screenW, (int) GameView.screenH, true);
			
		background8 = Bitmap.createScaledBitmap(background8,
				(int) GameView.screenW, (int) GameView.screenH, true);
			
		background9 = Bitmap.createScaledBitmap(background9,
				(int) GameView.screenW, (int) GameView.screenH, true);
		background10 = Bitmap.createScaledBitmap(background10,
				(int) GameView.screenW, (int) GameView.screenH, true);
		 	 // The ball is scaled to a square one sixth of the screen width, but draws are
		 	 // rescaled again to the BW by BH rectangle.
		 	 ball=BitmapFactory.decodeResource(GameView.ctx.getResources(), R.drawable.blueball);
		 	 ball=Bitmap.createScaledBitmap(ball,(int)GameView.screenW/6,(int)GameView.screenW/6,true);
		 	// Set only after every bitmap above has been decoded and scaled.
		 	loadimage=true;
	}
//get Bitmap from Asset
	public static Bitmap getBitmapFromAsset(String strName) {
		// Failures to open or close the asset are printed rather than thrown, and the stream is
		// closed after decoding.
		AssetManager assetManager = GameView.ctx
				.getAssets();
		InputStream istr = null;
		try {
			istr = assetManager.open(strName);

		} catch (IOException e) {
			e.printStackTrace();
		}

		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try {
			if (istr != null)
				istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;

	}
//Load required images		
		private void loadImages() {

			dialog=BitmapFactory.decodeResource(GameView.ctx.getResources(), R.drawable.dialog);
			bestscoreBitmap=BitmapFactory.decodeResource(GameView.ctx.getResources(), R.drawable.highestbest);
			// The best-score badge is half the screen wide and one fourteenth as tall, and both
			// buttons are squares one fifth of the screen width.
			bestscoreBitmap=Bitmap.createScaledBitmap(bestscoreBitmap,(int)(GameView.screenW/2),(int)(GameView.screenH/14),true);
			homebBitmap=BitmapFactory.decodeResource(GameView.ctx.getResources(), R.drawable.home);
			homebBitmap=Bitmap.createScaledBitmap(homebBitmap,(int)(GameView.screenW/5),(int)(GameView.screenW/5),true);
			retryBitmap=BitmapFactory.decodeResource(GameView.ctx.getResources(), R.drawable.retry);
			retryBitmap=Bitmap.createScaledBitmap(retryBitmap,(int)(GameView.screenW/5),(int)(GameView.screenW/5),true);
		}

		
		private void paintInitialise() 
		{
			bestScorePaint.setColor(GameView.ctx.getResources().getColor(R.color.bgColor14));
			bestScorePaint.setTextSize(GameView.screenH/16);
			// Picks bgColor1 to bgColor13 from bgColorCounter/20; for example a counter of 45
			// gives bgColor3. At 20 frames per count, each colour lasts 400 frames. At 260 the
			// counter wraps to 0 and pa keeps its previous colour for that frame.
			if(bgColorCounter<20){
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor1));
			}
			else if(bgColorCounter>=20 && bgColorCounter<40)
			pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor2));
			else if(bgColorCounter>=40 && bgColorCounter<60)
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor3));
			else if(bgColorCounter>=60 && bgColorCounter<80)
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor4));
			else if(bgColorCounter>=80 && bgColorCounter<100)
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor5));
			else if(bgColorCounter>=100 && bgColorCounter<120)
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor6));
			else if(bgColorCounter>=120 && bgColorCounter<140)
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor7));
			else if(bgColorCounter>=140 && bgColorCounter<160)
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor8));
			else if(bgColorCounter>=160 && bgColorCounter<180)
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor9));
			else if(bgColorCounter>=180 && bgColorCounter<200)
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor10));
			else if(bgColorCounter>=200 && bgColorCounter<220)
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor11));
			else if(bgColorCounter>=220 && bgColorCounter<240)
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor12));
			else if(bgColorCounter>=240 && bgColorCounter<260)
				pa.setColor(GameView.ctx.getResources().getColor(R.color.bgColor13));
			else bgColorCounter=0;
		}		
		Rect getSR(Bitmap img)
		{
			return new Rect(0,0,img.getWidth(),img.getHeight());
		}
		Rect getDR(int l,int t,int w,int h)
		{
			// Turns left, top, width and height into the right/bottom form that Rect expects.
			return new Rect(l,t,l+w,t+h);
		}
//Set Game function
		public void setGame()
		{
			// Restores the state the constructor sets up and also clears the touch offsets, so a
			// retry starts with the ball at its home position on track 0.
			cntr=0;
			 bgColorCounter=0;
			 redblock=false;
				score=0;
				
		        index0=0;index1=1;
				bix=0;biy=0;bi1x=0;bi1y=SH;
				initialx=(int)F.w_f(210);initialy=(int)F.h_f(500);	
				speed=(int)F.h_f(5);
				ballglow=new ArrayList<Vector3>();
				spritecounter=0;
				row=40;col=24;
				tempGameMatrix=new byte[row][col];
				ary0=new byte[row][col];
				ary1=new byte[row][col];
				gmo=new GameMatrix();
				for(int i=0;i<row;i++)
				{
					for(int j=0;j<col;j++)
					{
						tempGameMatrix[i][j]=0;
					}
				}
				tempGameMatrix=gmo.getTrack(0);
				ary0=gmo.getTrack(0);
				ary1=gmo.getTrack(1);
				downx=0; downy=0;
				movex=0;movey=0;
		}		
//DRAWING game play functions	
//FINAL DRAW CALLS 		
		public void gamePlayDraw(Canvas canvas) 
		{
			// The 20-frame counter drives the colour band used by paintInitialise just below.
			cntr++;
			if(cntr%20==0)
			{
				bgColorCounter++;
				cntr=0;
			}
			paintInitialise();
			// A collision flagged during the previous frame turns the fill red and switches the
			// game into its failed state from this frame on.
			if(redblock)
			{
				pa.setColor(Color.RED);
				GameView.levelFailFlag=true;
			}
			canvas.drawRect(0, 0, GameView.screenW, GameView.screenH,pa);
			if(!GameView.levelFailFlag)
			{
			// The trail and the scroll advance only while the run is live, so the scene freezes
			// behind the dialog.
			setandaddballglowcontent();
			updateScreenDown();
			}
			// Both image slots are drawn every frame; slot positions are only ever moved by
			// updateScreenDown.
			canvas.drawBitmap(getImage(index0), bix, biy,pa);			
			canvas.drawBitmap(getImage(index1), bi1x, bi1y, pa);
			if(!GameView.levelFailFlag)
			{
				canvas.drawText(score+"",(int)(GameView.screenW*0.04f),(int)(GameView.screenH*0.05f), textPaint);
			drawballandballglow(canvas);
			}
			
			//Draw Dialog
			if(GameView.levelFailFlag)
			{
				// The dialog moves hhfactor pixels lower each frame until its offset is no longer
				// negative.
				if(yyfactor<0)
				{
					yyfactor=yyfactor+hhfactor;
				}
			 mainActivity=(MainActivity) GameView.ctx;
			// Called on every failed frame, not only once.
			mainActivity.saveState();
				try {
					
					// Any exception from the banner drawing is swallowed, so the dialog below is
					// still drawn.
					Add_Draw.drawadd(canvas);
					Add_Draw.drawadd1(canvas);
						 
					
				} catch (Exception e) {
				}
				Rect srcDialog=new Rect(0,0,dialog.getWidth(),dialog.getHeight());
				
				Rect destDialog=new Rect((int)(GameView.screenW*0.03f),(int)(GameView.screenH*0.1f+yyfactor),(int)(GameView.screenW*0.97f),(int)(GameView.screenH*0.8f+yyfactor));
				
				canvas.drawBitmap(dialog, srcDialog, destDialog, GameView.paint);
				
				//Show distance					
				
				if (GameView.ctx.getString(R.string.distance).length() > 8) {
					PaintClass.scorePaint.setTextSize(GameView.screenH
							/ 20);
					PaintClass.scorePaint1.setTextSize(GameView.screenH
							/ 20);

				} else {
					PaintClass.scorePaint.setTextSize(GameView.screenH
							/ 12);
					PaintClass.scorePaint1.setTextSize(GameView.screenH
							/ 12);
				}
				canvas.drawText(
						GameView.ctx.getString(R.string.distance),
						(GameView.screenW
								* 0.5f)
								- (PaintClass.scorePaint
										.measureText(GameView.ctx
												.getString(R.string.distance)) / 2),
						(GameView.screenH
								* 0.32f)+yyfactor, PaintClass.scorePaint);

				canvas.drawText(
						GameView.ctx.getString(R.string.distance),
						(GameView.screenW
								* 0.5f)
								- (PaintClass.scorePaint1
										.measureText(GameView.ctx 
												.getString(R.string.distance)) / 2),
						(GameView.screenH
								* 0.32f)+yyfactor, PaintClass.scorePaint1);
				
				//Display distance travelled
				
				if (GameView.ctx.getString(R.string.mm).length() > 2) {
					PaintClass.scorePaint.setTextSize(GameView.screenH
							/ 25);
					PaintClass.scorePaint1.setTextSize(GameView.screenH
							/ 25);

				} else {
					PaintClass.scorePaint.setTextSize(GameView.screenH
							/ 20);
					PaintClass.scorePaint1.setTextSize(GameView.screenH
							/ 20);
				}
				canvas.drawText(
						score + " "
								+ GameView.ctx.getString(R.string.mm),
						(GameView.screenW
								* 0.5f)
								- (PaintClass.scorePaint.measureText(score
										+ " "
										+ GameView.ctx
												.getString(R.string.mm)) / 2),
						(GameView.screenH
								* 0.38f)+yyfactor, PaintClass.scorePaint);

				canvas.drawText(
						score + " "
								+ GameView.ctx.getString(R.string.mm),
						(GameView.screenW
								* 0.5f)
								- (PaintClass.scorePaint1.measureText(score
										+ " "
										+ GameView.ctx
												.getString(R.string.mm)) / 2),
						(GameView.screenH
								* 0.38f)+yyfactor, PaintClass.scorePaint1);
				//Draw best score 
					 
				
				if (MainActivity.bestScore > 99) {
					bestScorePaint.setTextSize(GameView.screenH / 20);
				} else {
					bestScorePaint.setTextSize(GameView.screenH / 16);
				}
				
				// The badge is shifted left by half the score's width, so the badge and the number
				// to its right sit around the centre together.
				canvas.drawBitmap(
						bestscoreBitmap,
						(GameView.screenW * 0.5f)
								- ((bestscoreBitmap.getWidth() / 2) + pa
										.measureText(MainActivity.bestScore + "") / 2),((GameView.screenH * 0.45f)+yyfactor),GameView.paint);

				canvas.drawText(MainActivity.bestScore + "",
						(GameView.screenW * 0.5f)
								+ (bestscoreBitmap.getWidth() / 2),
						(GameView.screenH * 0.5012f)+ yyfactor, bestScorePaint);

				
				//Draw Home and Retry RectF for Bounds
				  srcButton=new Rect(0,0,homebBitmap.getWidth(),homebBitmap.getHeight());
				 	
				 
				 // Button bounds are kept in fields and rebuilt each frame with the current slide
				 // offset.
				 homeRectF=new RectF((GameView.screenW*0.15f),(GameView.screenH*0.6f +yyfactor), (GameView.screenW*0.15f)+ homebBitmap.getWidth(), (GameView.screenH*.6f) + homebBitmap.getHeight() +yyfactor);
				 retryRectF= new RectF((GameView.screenW*0.68f), (GameView.screenH*.6f) +yyfactor, (GameView.screenW*0.68f)+ retryBitmap.getWidth(), (GameView.screenH*.6f) + retryBitmap.getHeight() +yyfactor);
				 canvas.drawBitmap(homebBitmap,srcButton,homeRectF,GameView.paint);		
			 	 canvas.drawBitmap(retryBitmap,srcButton, retryRectF, GameView.paint);
			
			}
		
		}
		//Draw ball
		private void drawballandballglow(Canvas c) {
			int i;
			for(i=0;i<ballglow.size();i++)	
			{
				// The arithmetic reduces to a left edge of x+BW/3-zk/2 for a width of BW/3+zk,
				// where k is the F.h_f(50) factor. So each glow stays centred at x+BW/2 (and near
				// y+BH/3+BH/5) while it shrinks around that point as z falls.
				c.drawBitmap(ball, getSR(ball),getDR((int)((BW/3)-((BW/3)+(ballglow.get(i).z*F.h_f(50))/2)+(ballglow.get(i).x+BW/3)),(int)((BH/3)-((BH/3)+(ballglow.get(i).z*F.h_f(50)))/2+(ballglow.get(i).y+BH/5)),(int)((BW/3)+(ballglow.get(i).z*F.h_f(50))),(int)((BH/3)+(ballglow.get(i).z*F.h_f(50)))), null);
			}
			c.drawBitmap(ball, getSR(ball),getDR(initialx+downx+movex,initialy+downy+movey,BW,BH), null);
			if(screendown)
			{
			// Maps the ball centre to a grid cell; for example, a centre at SW/2 gives column 12
			// of 24.
			int		xc=(initialx+downx+movex+BW/2)/(SW/col);
			int		yc=(initialy+downy+movey+BH/2)/(SH/row);
			if(yc<row && xc<col)
			if(tempGameMatrix[yc][xc]==0 )
			{
			    // A zero cell is off the track. Flagging redblock makes the next gamePlayDraw fail
			    // the run, and clearing screendown stops the scroll at once.
			    redblock=true;
				screendown=false;
			}
			}
		}
		
		//set Ball Glow Content
		private void setandaddballglowcontent() {
			for(int i=0;i<ballglow.size();i++)
			{
				// Each entry's z drops by 0.03 per frame, so a new entry at 0.5 lasts 17 frames
				// before it reaches zero or below.
				if(ballglow.get(i).z>0)
				{
					ballglow.set(i, new Vector3(ballglow.get(i).x,ballglow.get(i).y,ballglow.get(i).z-.03f));
				}
				else if(ballglow.size()>1)
				{
        			ballglow.remove(i);
        		}
				}
				spritecounter++;
				
				if(spritecounter%1==0)
				{
				// One entry per frame is added at the ball's current top-left, pushed down by
				// speed.
				ballglow.add(new Vector3(initialx+downx+movex,initialy+downy+movey+speed,.5f));
				}
			}
		//Scroll the two track images down and rebuild the collision matrix
		private void updateScreenDown()
		{
				if(screendown)
				{
		biy+=speed;
		bi1y+=speed;
		int i,j;
		// Chooses the slot whose top edge is on screen; the other slot sits above it. With cell
		// height h and biy=5h, rows 0-4 of the grid come from ary1 rows 35-39 and rows 5-39 come
		// from ary0 rows 0-34.
		if(biy<=SH && biy>=0 && bi1y!=SH)
		{
			for(i=0;i<(biy/(SH/row));i++)
			{
				for(j=0;j<col;j++)
				{
					tempGameMatrix[i][j]=ary1[row-biy/(SH/row)+i][j];
				}
			}
			for(i=0;i<row-(biy/(SH/row));i++)
			{
				for(j=0;j<col;j++)
				{
					tempGameMatrix[biy/(SH/row)+i][j]=ary0[i][j];
				}
			}
		}
		else if(bi1y<=SH && bi1y>=0)
		{
			for(i=0;i<(bi1y/(SH/row));i++)
			{
				for(j=0;j<col;j++)
				{
					tempGameMatrix[i][j]=ary0[row-bi1y/(SH/row)+i][j];
				}
			}
			for(i=0;i<row-(bi1y/(SH/row));i++)
			{
				for(j=0;j<col;j++)
				{
					tempGameMatrix[bi1y/(SH/row)+i][j]=ary1[i][j];
				}
			}
		}
		scoreinpixel++;
		// With both counters at zero, the first scrolled frame gives score 1, frame 30 gives 2 and
		// frame 60 gives 3.
		if(scoreinpixel>=30*inc)
		{
			score=score+1;
			inc++;
		
		}
		// A slot that has fully left the bottom jumps up 2*SH, which places it directly above the
		// other slot, and is flagged for a new track.
		if(biy>=SH)
		{
			biy-=2*SH;
			changeimage=true;
		}
		if(bi1y>=SH)
		{
			bi1y-=2*SH;
			changeimage1=true;
		}
		if(changeimage)
		{
			// nextInt(9)+1 yields 1 to 9. The same number picks both the background image and the
			// matrix copied into ary0, which keeps what is drawn and what is collision-checked in
			// step.
			index0=r.nextInt(9)+1;
			System.out.println("bh0"+bhoot0);
			 switch(index0)     {
			 case 0:
				 copy(gmo.getTrack(0));
				 break;
			 case 1:
				 copy(gmo.getTrack(1));
				 break;
			 case 2:
				 copy(gmo.getTrack(2));
				 break;
			 case 3:
				 copy(gmo.getTrack(3));
				 break;
			 case 4:
				 copy(gmo.getTrack(4));
				 break;
			 case 5:
				 copy(gmo.getTrack(5));
				 break;
			 case 6:copy(gmo.getTrack(6));
				 break;
			 case 7:copy(gmo.getTrack(7));
				 break;
			 case 8:copy(gmo.getTrack(8));
				 break;
			 case 9:copy(gmo.getTrack(9));
				 break;
			 case 10:copy(gmo.getTrack(10));
				 break;
			 case 11:copy(gmo.getTrack(11));
				 break;
			 case 12:copy(gmo.getTrack(12));
				 break;
			 case 13:copy(gmo.getTrack(13));
				 break;
			 }
						
			 changeimage=false;
		}
		if(changeimage1)
		{
			// Slot 1 gets a new image and matrix in the same way, with the matrix copied into
			// ary1.
			index1=r.nextInt(9)+1;
		
			 switch(index1)     {
			 case 0:
				 copy1(gmo.getTrack(0));
				 break;
			 case 1:
				 copy1(gmo.getTrack(1));
				 break;
			 case 2:
				 copy1(gmo.getTrack(2));
				 break;
			 case 3:
				 copy1(gmo.getTrack(3));
				 break;
			 case 4:
				 copy1(gmo.getTrack(4));
				 break;
			 case 5:
				 copy1(gmo.getTrack(5));
				 break;
			 case 6:copy1(gmo.getTrack(6));
				 break;
			 case 7:copy1(gmo.getTrack(7));
				 break;
			 case 8:copy1(gmo.getTrack(8));
				 break;
			 case 9:copy1(gmo.getTrack(9));
				 break;
			 case 10:copy1(gmo.getTrack(10));
				 break;
			 case 11:copy1(gmo.getTrack(11));
				 break;
			 case 12:copy1(gmo.getTrack(12));
				 break;
			 case 13:copy1(gmo.getTrack(13));
				 break;
			 }
						
			 
			changeimage1=false;
		}
		// While dragging, ballframe is held at -1. While idle, ballcounter advances it one step
		// every 5 calls, cycling through 0 to 5.
		ballframe=-1;
				}
				else
				{
					ballcounter++;
					if(ballcounter%5==0)
					ballframe++;
					if(ballframe==6)
						ballframe=0;
				}
				
			}
		
		//COPY two arrays
		private void copy(byte[][] array0) {
				// Copies element by element into the existing array instead of keeping the given
				// one, so later writes to ary0 leave the source from GameMatrix untouched.
				for(int i=0;i<row;i++)
				{
					for(int j=0;j<col;j++)
					{
						ary0[i][j]=array0[i][j];
					}
				}
			
			}
		private void copy1(byte[][] array1) {
				for(int i=0;i<row;i++)
				{
					for(int j=0;j<col;j++)
					{
						ary1[i][j]=array1[i][j];
					}
				}
			}
		//Get images
		private Bitmap getImage(int x) {
				Bitmap bmp=null;
				// Numbers outside 0 to 10 fall through and return null.
				switch(x)
				{
				case 0:bmp=background0;
				break;
				case 1:bmp=background1;
				break;
				case 2:bmp=background2;
				break;
				case 3:bmp=background3;
				break;
				case 4:bmp=background4;
				break;
				case 5:bmp=background5;
				break;
				case 6:bmp=background6;
				break;
				case 7:bmp=background7;
				break;
				case 8:bmp=background8;
				break;
				case 9:bmp=background9;
				break;
				case 10:bmp=background10;
				break;
				}
				return bmp;
			}
				//OnTouch function
		public boolean onTouchEvent(MotionEvent event) 
		{
			switch(event.getAction()){
			
			case MotionEvent.ACTION_DOWN:
				screenX=(int)event.getX();
				screenY=(int)event.getY();
				// On the failed screen a touch is handled only by the banners and the two dialog
				// buttons, and the break skips the gameplay handling below.
				if(GameView.levelFailFlag)
				{
					try {
						Add_Draw.AddClick(screenX,
								screenY);
						Add_Draw.AddClick1(screenX,
								screenY);
						
						 
					} catch (Exception e) {
					}
					 srcButton=new Rect(0,0,homebBitmap.getWidth(),homebBitmap.getHeight());
					 	
					 
					 // Hit boxes for the dialog buttons are rebuilt here with the slide-in
					 // offset yyfactor, so they match the drawn buttons while the dialog slides in.
					 homeRectF=new RectF((GameView.screenW*0.15f),(GameView.screenH*0.6f +yyfactor), (GameView.screenW*0.15f)+ homebBitmap.getWidth(), (GameView.screenH*.6f) + homebBitmap.getHeight() +yyfactor);
					 retryRectF= new RectF((GameView.screenW*0.68f), (GameView.screenH*.6f) +yyfactor, (GameView.screenW*0.68f)+ retryBitmap.getWidth(), (GameView.screenH*.6f) + retryBitmap.getHeight() +yyfactor);
				
					if(homeRectF.contains(screenX, screenY))
					{
						
						// Home leaves gameplay for the main page and resets the score and the
						// dialog offset, so the next dialog slides in again from above.
						GameView.mainPageFlag=true;
						GameView.levelFailFlag=false;
						GameView.gameFlag=false;
						 score=0;
						 yyfactor=(int)-F.h_f(200);
					}
					else if(retryRectF.contains(screenX, screenY))
					{
						// Retry resets the whole run through setGame and resumes play at once.
						setGame();
						GameView.levelFailFlag=false;
						GameView.gameFlag=true;
						 yyfactor=(int)-F.h_f(200);
					}
					break;	
				}
				if(!GameView.levelFailFlag)
				{	
				// Touches beyond the 40 by 24 grid are ignored.
				int x=(screenX)/(SW/col);
				int y=(screenY)/(SH/row);
				if(y<row && x<col)
				{
						// A drag starts only when the touch falls inside the ball's current
						// rectangle.
						if(getDR(initialx+downx+movex,initialy+downy+movey,BW,BH).contains(screenX, screenY))
					{
					
					initialx=0;initialy=0;
					movex=0;movey=0;
				
						// Re-bases the position so the ball is centred under the finger; a touch
						// at (300,500) puts its top-left at (300-BW/2, 500-BH/2).
						downx=(screenX)-BW/2;
						downy=(screenY)-BH/2;
						screendown=true;
				}
				
				}
				}
				break;
			
			case MotionEvent.ACTION_UP:
				if(!GameView.levelFailFlag)
				screendown=false;
				break;	
		
		case MotionEvent.ACTION_MOVE:
			screenX=(int)event.getX();
			screenY=(int)event.getY();
			if(!GameView.levelFailFlag)
			{
				int x=(screenX)/(SW/col);
				int y=(screenY)/(SH/row);
				if(y<row && x<col)
				{
					if(screendown==true)
					{
						// Clearing downx/downy hands the position over to movex/movey, which again
						// centre the ball on the finger.
						downx=0;downy=0;
						movex=(screenX)-BW/2;
						movey=(screenY)-BH/2;	
						if(ballglow.size()>0)
        	        	{
        	        		// Every trail entry except the newest is pushed down by speed, so the
        	        		// trail drifts down with the scrolling track during a drag.
        	        		for(int i=0;i<ballglow.size()-1;i++)
        	        				ballglow.set(i,new Vector3(ballglow.get(i).x,ballglow.get(i).y+speed,ballglow.get(i).z));
        	        	}		
						
					}
				}
			}
			
			
		}
		 // Every event is also passed to the gesture detector, and its result is what the caller
		 // receives.
		 return gestureDetector.onTouchEvent(event);
	}
}
