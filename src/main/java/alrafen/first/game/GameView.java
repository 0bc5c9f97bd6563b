/*
 * Animates three bitmaps bouncing inside a surface and plays a sound when a touch lands near one
 * of them. The surface callbacks start a new GameManager with setRunning(true) when the surface is
 * created, and stop and join it when the surface is destroyed. onDraw clears the canvas, then
 * moves and draws each sprite, picking a new random speed at each edge. onTouchEvent and
 * managerOfSound share the one MediaPlayer field, which onDetachedFromWindow releases.
 */
package alrafen.first.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class GameView extends SurfaceView {

	private Bitmap bmp;
	private int x = 0, y = 0, xSpeed = 1, ySpeed = 1, checkx, checky;
	private Bitmap bmp2;
	private int x2 = 0, y2 = 0, xSpeed2 = 1, ySpeed2 = 1, checkx2, checky2;
	private Bitmap bmp3;
	private int x3 = 0, y3 = 0, xSpeed3 = 1, ySpeed3 = 1, checkx3, checky3;
	MediaPlayer mp = null;
	/**
	 * Replaced by a new instance in each surfaceCreated, so surfaceDestroyed stops whichever
	 * instance was started last.
	 */
	private GameManager gameLoopThread = new GameManager(this);
	private SurfaceHolder holder = getHolder();

	public GameView(Context context) {
		super(context);
		holder.addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				boolean retry = true;
				gameLoopThread.setRunning(false);
				// Keeps joining until join returns without being interrupted, so the loop has
				// ended before the surface goes away.
				while (retry) {
					try {
						gameLoopThread.join();
						retry = false;
					} catch (InterruptedException e) {

					}
				}

			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				gameLoopThread = new GameManager(GameView.this);
				gameLoopThread.setRunning(true);
				gameLoopThread.start();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {

			}
		});

		bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.icon2);
		bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.icon3);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		Random random = new Random();

		// Past the right edge the speed becomes -(5..14), since nextInt(10) gives 0..9. At x <= 0
		// it becomes +(5..14): for example, nextInt returning 3 gives +8, moving x from 0 to 8.
		// Every sprite starts at 0, so the first frame always rerolls its speed.
		if ((x > this.getWidth() - bmp.getWidth())) {
			checkx = -1;
			xSpeed = (random.nextInt(10) + 5) * checkx;

		}
		if (x <= 0) {
			checkx = 1;
			xSpeed = (random.nextInt(10) + 5) * checkx;

		}
		if ((y > this.getHeight() - bmp.getHeight())) {
			checky = -1;
			ySpeed = (random.nextInt(10) + 5) * checky;

		}
		if (y <= 0) {
			checky = 1;
			ySpeed = (random.nextInt(10) + 5) * checky;

		}
		x += xSpeed;
		y += ySpeed;

		// Clearing before the first sprite erases the previous frame, and sprites 2 and 3 are then
		// drawn over it.
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(bmp, x, y, null);

		if ((x2 > this.getWidth() - bmp2.getWidth())) {
			checkx2 = -1;
			xSpeed2 = (random.nextInt(10) + 5) * checkx2;

		}
		if (x2 <= 0) {
			checkx2 = 1;
			xSpeed2 = (random.nextInt(10) + 5) * checkx2;

		}
		if ((y2 > this.getHeight() - bmp2.getHeight())) {
			checky2 = -1;
			ySpeed2 = (random.nextInt(10) + 5) * checky2;

		}
		if (y2 <= 0) {
			checky2 = 1;
			ySpeed2 = (random.nextInt(10) + 5) * checky2;

		}
		x2 += xSpeed2;
		y2 += ySpeed2;

		canvas.drawBitmap(bmp2, x2, y2, null);

		if ((x3 > this.getWidth() - bmp3.getWidth())) {
			checkx3 = -1;
			xSpeed3 = (random.nextInt(10) + 5) * checkx3;

		}
		if (x3 <= 0) {
			checkx3 = 1;
			xSpeed3 = (random.nextInt(10) + 5) * checkx3;

		}
		if ((y3 > this.getHeight() - bmp3.getHeight())) {
			checky3 = -1;
			ySpeed3 = (random.nextInt(10) + 5) * checky3;

		}
		if (y3 <= 0) {
			checky3 = 1;
			ySpeed3 = (random.nextInt(10) + 5) * checky3;

		}
		x3 += xSpeed3;
		y3 += ySpeed3;

		canvas.drawBitmap(bmp3, x3, y3, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int X = Math.round(event.getX());
		int Y = Math.round(event.getY());

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			// A sprite is hit when its top-left corner lies strictly within 170 px of the touch on
			// both axes. For example, a touch at (300,400) hits a sprite at (200,500). Each sprite
			// that is hit restarts the sound.
			if ((X - 170) < x && (X + 170) > x && (Y - 170) <y&&(Y+170)>y) {
				managerOfSound();
			}

			if ((X - 170) < x2 && (X + 170) > x2 && (Y - 170) <y2&&(Y+170)>y2) {
				managerOfSound();
			}

			if ((X - 170) < x3 && (X + 170) > x3 && (Y - 170) <y3&&(Y+170)>y3) {
				managerOfSound();
			}

			// Only ACTION_DOWN is consumed; every other action returns false.
			return true;

		}

		return false;
	}	
	

	protected void managerOfSound() {
				
		// The old player is released before a new one is made, so at most one is held at a time.
		if (mp != null) {
			mp.reset();

			mp.release();

		}
		mp = MediaPlayer.create(this.getContext(), R.drawable.ohyes);
		mp.start();
		
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mp != null) {
			mp.release();
		}
	}
}
