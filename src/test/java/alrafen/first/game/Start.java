/*
 * Each step is split on ";" and its words on spaces, and after every step each activity started in
 * the meantime is opened in turn. The previous top is left and the new one gets its surface
 * created. A step that is not known throws.
 */
package alrafen.first.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as a device does, under Robolectric, playing the steps given in -Dsteps and printing
 * the screen on top after each. Not a test: the README starts it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		ActivityController<? extends Activity> top = Device.launch();
		show(top.get());
		// With no property, the split yields one empty step, which the "" case skips; for example,
		// -Dsteps="tap imageView1; touch 10 10; back".
		for (String step : System.getProperty("steps", "").split(";")) {
			String[] word = step.trim().split(" +");
			Activity screen = top.get();
			switch (word[0]) {
			case "tap":
				// The word is a view id name looked up in resources, such as "tap appsii".
				screen.findViewById(screen.getResources().getIdentifier(word[1], "id", screen.getPackageName())).performClick();
				break;
			case "touch":
				Device.content(screen).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
						Float.parseFloat(word[1]), Float.parseFloat(word[2]), 0));
				break;
			case "back":
				screen.onBackPressed();
				break;
			case "home":
				// The screen stays on top and is restarted and resumed, as after returning from
				// home.
				leave(top);
				top.restart().resume();
				Device.surface(top.get(), true);
				break;
			case "":
				continue;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			// Drains every started intent, so in a chain of starts the last one ends on top.
			for (ActivityController<? extends Activity> next; (next = Device.next()) != null; ) {
				leave(top);
				top = next;
				Device.surface(top.get(), true);
			}
			System.out.println("> " + step.trim());
			show(top.get());
		}
		Device.surface(top.get(), false);
	}

	/**
	 * The surface is destroyed before the pause and stop, and only a finishing screen is
	 * destroyed, so an unfinished one can be restarted.
	 */
	private static void leave(ActivityController<? extends Activity> screen) {
		Device.surface(screen.get(), false);
		screen.pause().stop();
		if (screen.get().isFinishing()) {
			screen.destroy();
		}
	}

	private static void show(Activity screen) throws Exception {
		System.out.println("On top: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? ", finished" : ""));
		View content = Device.content(screen);
		if (content instanceof GameView) {
			GameView game = (GameView) content;
			// Waits for frames to be posted, because frames.get throws if the list is still empty.
			Thread.sleep(300);
			List<String> frames = ((Device.Surface) shadowOf(game)).frames;
			System.out.println("Last frame: " + frames.get(frames.size() - 1));
			System.out.println("Sound playing: " + (game.mp != null && game.mp.isPlaying()));
		}
	}
}
