/*
 * Tests the menu opened by the launcher intent: that it shows its three views, and that clicks
 * start the right activity and finish the menu.
 */
package alrafen.first.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final Activity menu = Device.launch().get();

	public MenuTest() throws Exception {
	}

	@Test
	public void theLauncherOpensTheMenu() {
		assertTrue(menu instanceof Startpage);
		for (int id : new int[] {R.id.adView, R.id.appsii, R.id.imageView1}) {
			assertTrue(menu.findViewById(id).isShown());
		}
	}

	@Test
	public void theImageOpensTheGameWithTheAdAndWithout() throws Exception {
		// Two taps cover the case with the ad and the one without, and each must start
		// MainActivity.
		for (int tap = 0; tap < 2; tap++) {
			menu.findViewById(R.id.imageView1).performClick();
			assertTrue(Device.next().get() instanceof MainActivity);
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void appsiiOpensTheAppsScreen() throws Exception {
		menu.findViewById(R.id.appsii).performClick();
		Activity appsi = Device.next().get();
		assertTrue(appsi instanceof Appsi);
		assertTrue(menu.isFinishing());
		// The Appsi layout's root view is a TextView reading "Apps".
		assertEquals("Apps", ((TextView) Device.content(appsi)).getText().toString());
	}
}
