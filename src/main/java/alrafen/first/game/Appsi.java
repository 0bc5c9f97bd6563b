package alrafen.first.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen that the menu's appsii link opens.
 */
public class Appsi extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appsi);
	}
}
