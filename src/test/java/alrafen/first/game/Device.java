package alrafen.first.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/** The device's part, for the tests and Start: it opens screens through the manifest and gives the game a surface. */
class Device {

	static ActivityController<? extends Activity> launch() throws Exception {
		return open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("alrafen.first.game"));
	}

	/** Opens the activity that the manifest resolves the intent to, or fails as a device does. */
	static ActivityController<? extends Activity> open(Intent intent) throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		if (info == null) {
			throw new ActivityNotFoundException(intent.toString());
		}
		return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup();
	}

	/** Opens the next activity that the app started, or gives null when it started none. */
	static ActivityController<? extends Activity> next() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : open(intent);
	}

	static View content(Activity screen) {
		return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Creates or destroys the screen's surface, if it has one, as a device does when it shows or goes. */
	static void surface(Activity screen, boolean created) {
		View content = content(screen);
		if (content instanceof SurfaceView) {
			Surface surface = (Surface) shadowOf(content);
			for (SurfaceHolder.Callback callback : surface.holder.getCallbacks()) {
				if (created) {
					callback.surfaceCreated(surface.holder);
				} else {
					callback.surfaceDestroyed(surface.holder);
				}
			}
		}
	}

	/** A surface whose canvas keeps what each posted frame drew. */
	@Implements(SurfaceView.class)
	public static class Surface extends ShadowSurfaceView {

		final List<String> frames = new CopyOnWriteArrayList<>();
		final FakeSurfaceHolder holder = new FakeSurfaceHolder() {

			@Override
			public Canvas lockCanvas() {
				return new Canvas();
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
				frames.add(shadowOf(canvas).getDescription());
			}
		};

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}
}
