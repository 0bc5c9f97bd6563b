package alrafen.first.game;

import android.graphics.Canvas;

/**
 * The game loop: while running, it has the view draw a frame on its surface, FPS times a second.
 */
public class GameManager extends Thread {

	static final long FPS = 30;
	private final GameView view;
	private volatile boolean running = false;

	public GameManager(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			Canvas canvas = view.getHolder().lockCanvas();
			if (canvas != null) {
				try {
					view.onDraw(canvas);
				} finally {
					view.getHolder().unlockCanvasAndPost(canvas);
				}
			}
			long sleep = 1000 / FPS - (System.currentTimeMillis() - start);
			try {
				if (sleep > 0) {
					sleep(sleep);
				}
			} catch (InterruptedException e) {
			}
		}
	}
}
