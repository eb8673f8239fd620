// Stand-in for the Google Mobile Ads SDK's AdSize: only the banner size that the app asks for.
// The ads SDK is not rebuilt here; see README.md.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
