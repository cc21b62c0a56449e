// Stand-in for the Google Mobile Ads SDK (not served here): only the members the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	// A load always succeeds: the listener the ad has by then hears onAdLoaded later, on the main thread.
	void load(final Supplier<AdListener> listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			AdListener heard = listener.get();
			if (heard != null) {
				heard.onAdLoaded();
			}
		});
	}
}
