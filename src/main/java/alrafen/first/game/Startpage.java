/*
 * Shows the start screen with a banner ad and two image buttons. One button goes straight to the
 * "alrafen.firstgame.Appsi" action. The other shows a loaded interstitial and reaches the
 * "alrafen.firstgame.Game" action once the ad closes, or goes there at once if no ad is loaded.
 * Each navigation adds CLEAR_TOP, BROUGHT_TO_FRONT and NEW_TASK and finishes this activity.
 */
package alrafen.first.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Startpage extends Activity {

	LinearLayout appsi;
	LinearLayout first;
	LinearLayout second;
	LinearLayout four;
	LinearLayout third;
	
	ImageView goback;
	InterstitialAd interstitial = new InterstitialAd(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.startcat);

		AdView adView = this.findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()

		.build();

		adView.loadAd(adRequest);

		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		requestNewInterstitial();

		// The listener is set in onCreate, before any click can show the ad, so closing the ad
		// always leads on to the game action.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Intent intent = new Intent("alrafen.firstgame.Game");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		});

		appsi = findViewById(R.id.appsii);

		appsi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent("alrafen.firstgame.Appsi");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();

			}

		});

		goback = findViewById(R.id.imageView1);

		goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Shows the ad only when it is loaded; otherwise it navigates directly, the same
				// way onAdClosed does.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}

				else {
					Intent intent = new Intent("alrafen.firstgame.Game");
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();

				}

			}

		});

	}

	/**
	 * Requested once in onCreate and not again after the ad closes, since the activity finishes at
	 * that point.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();

		interstitial.loadAd(adRequest);
	}

}
