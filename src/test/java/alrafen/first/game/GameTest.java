/*
 * Tests the game screen under Robolectric by opening, through Device, the activity that the
 * manifest resolves the "alrafen.firstgame.Game" action to, and working on its content view. The
 * loop test fires the surface's create and destroy callbacks, then parses sprite positions out of
 * the canvas descriptions recorded for each posted frame. The touch tests dispatch events straight
 * to the view and inspect its player field, and the back and leave tests check which activity, if
 * any, is started next.
 */
package alrafen.first.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * JUnit builds a new instance for each test, so every test gets its own freshly set-up
	 * activity, and a failed manifest lookup makes the constructor throw.
	 */
	private final ActivityController<? extends Activity> controller = Device.open(new Intent("alrafen.firstgame.Game"));
	private final Activity game = controller.get();
	private final GameView view = (GameView) Device.content(game);

	public GameTest() throws Exception {
	}

	@Test
	public void theGameFillsTheScreenAndKeepsItOn() {
		assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void theLoopDrawsThreeSpritesThatBounceOffTheEdges() throws Exception {
		List<String> frames = ((Device.Surface) shadowOf(view)).frames;
		Device.surface(game, true);
		// There is no timeout, so a loop that never posts a frame hangs this test.
		while (frames.size() < 60) {
			Thread.sleep(10);
		}
		// Once the surface is destroyed, no frame may arrive within the next 100 ms.
		Device.surface(game, false);
		int drawn = frames.size();
		Thread.sleep(100);
		assertEquals(drawn, frames.size());

		// The limit is the largest x or y at which the icon still fits; for example, a width of
		// 320 and an icon of 48 give 272.
		int size = BitmapFactory.decodeResource(game.getResources(), R.drawable.icon).getWidth();
		int[] limit = {view.getWidth() - size, view.getHeight() - size};
		int[][][] at = new int[drawn][3][2];
		// The first group is empty for the first sprite and a digit for the others, and
		// coordinates may be negative.
		Pattern sprite = Pattern.compile("drawable/icon(\\d?) at \\((-?\\d+),(-?\\d+)\\)");
		for (int f = 0; f < drawn; f++) {
			assertTrue(frames.get(f).startsWith("draw color " + Color.BLACK));
			Matcher m = sprite.matcher(frames.get(f));
			for (int s = 0; s < 3; s++) {
				assertTrue(frames.get(f), m.find());
				assertEquals(s == 0 ? "" : "" + (s + 1), m.group(1));
				at[f][s] = new int[] {Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))};
			}
		}
		// Starting at 2 gives each frame two earlier positions: before is the step into frame f-1
		// and after is the step out of it.
		for (int f = 2; f < drawn; f++) {
			for (int s = 0; s < 3; s++) {
				for (int a = 0; a < 2; a++) {
					int p = at[f - 1][s][a], before = p - at[f - 2][s][a], after = at[f][s][a] - p;
					assertTrue(p > -15 && p <= limit[a] + 14);
					assertTrue(Math.abs(after) >= 5 && Math.abs(after) <= 14);
					// At or below 0 the next step must be positive, past the limit it must be
					// negative, and otherwise it keeps its direction; for example, p = -3 needs
					// after > 0.
					assertEquals(p <= 0 ? 1 : p > limit[a] ? -1 : Integer.signum(before), Integer.signum(after));
				}
			}
		}
	}

	@Test
	public void aTouchNearASpritePlaysTheSound() {
		// All three sprites start at 0, 0.
		assertFalse(touch(MotionEvent.ACTION_UP, 0, 0));
		// A down at 170, 0 is consumed but creates no player, while 169, 169 creates one.
		assertTrue(touch(MotionEvent.ACTION_DOWN, 170, 0));
		assertNull(view.mp);
		touch(MotionEvent.ACTION_DOWN, 169, 169);
		MediaPlayer first = view.mp;
		assertTrue(first.isPlaying());
		// A second touch must end the first player and leave a new one playing.
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(view.mp.isPlaying());
	}

	private boolean touch(int action, float x, float y) {
		return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void backGoesToTheMenuWithTheAdAndWithout() throws Exception {
		// Two presses on the same activity cover the case with the ad and the one without.
		for (int press = 0; press < 2; press++) {
			game.onBackPressed();
			assertTrue(Device.next().get() instanceof Startpage);
			assertTrue(game.isFinishing());
		}
	}

	@Test
	public void leavingTheGameKeepsItToComeBackTo() throws Exception {
		// Passes only if the surface can be created and destroyed again after stop and restart
		// without throwing.
		Device.surface(game, true);
		Device.surface(game, false);
		controller.pause().stop();
		// Stopping must start nothing and must not finish the game.
		assertNull(Device.next());
		assertFalse(game.isFinishing());
		controller.restart().resume();
		Device.surface(game, true);
		Device.surface(game, false);
	}
}
