// Stand-in for the Google Mobile Ads SDK's AdListener: the one callback that the app overrides.
// The ads SDK is not rebuilt here; see README.md.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
