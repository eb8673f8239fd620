// Stand-in for the Google Mobile Ads SDK's InterstitialAd: it takes a unit id, requests and a
// listener. No ad network is reached, so no ad is ever shown and none closes.
// The ads SDK is not rebuilt here; see README.md.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * The listener is discarded; the SDK keeps it for callbacks.
	 */
	public void setAdListener(AdListener listener) {
	}
}
