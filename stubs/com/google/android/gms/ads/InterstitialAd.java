// Stand-in for the Google Mobile Ads SDK's interstitial (not served here): loads no ad and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.load(() -> listener);
	}

	public void show() {
		// Only logs this line, unlike the SDK, which shows a full-screen ad; AnasayfaTest counts
		// these lines.
		Log.i("Ads", "interstitial shown");
	}
}
