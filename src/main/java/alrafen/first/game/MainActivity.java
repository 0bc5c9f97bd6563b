package alrafen.first.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen game screen. Back, after the ad if one is loaded, starts the "alrafen.firstgame.Main"
 * action and finishes this activity.
 */
public class MainActivity extends Activity {

	/**
	 * Built during field initialisation, with this activity as its context.
	 */
	InterstitialAd interstitial = new InterstitialAd(this);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new GameView(this));
		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Prepare the Interstitial Ad Activity
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Load ads into Interstitial Ads
		requestNewInterstitial();

		// Closing the ad leads to the same screen as the no-ad branch of onBackPressed, so Back
		// always ends there.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Intent intent = new Intent("alrafen.firstgame.Main");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		});

	}

	public void onBackPressed() {

		// Check if the Interstitial Ad is loaded, if so then display the
		// Interstitial Ad
		if (interstitial.isLoaded()) {
			// When the ad is shown, navigation is left to onAdClosed.
			interstitial.show();
		}

		else {
			Intent intent = new Intent("alrafen.firstgame.Main");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();

		}

	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();

		interstitial.loadAd(adRequest);
	}

/**
 * Pausing or stopping leaves this screen to be resumed. The surface going away stops the game
 * loop, and its return starts a new one.
 */
protected void onPause(){

		
	super.onPause();
		
		
}

protected void onStop(){
	super.onStop();
}

protected void onDestroy(){
	super.onDestroy();
	
}
}
