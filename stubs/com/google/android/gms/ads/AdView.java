// Stand-in for the Google Mobile Ads SDK's banner AdView: a plain empty View that takes its size,
// unit id and requests. No ad network is reached, so nothing is fetched or shown.
// The ads SDK is not rebuilt here; see README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain View here, whereas the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
