// Stand-in for the ad service: the listener that an ad tells of its events.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}
}
