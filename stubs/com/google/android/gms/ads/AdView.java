package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Ad stand-in: an empty banner view that layouts can hold. Asking it for an ad is logged; no ad is
 * served, so it stays blank.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner asked for; the stand-in serves no ad");
	}
}
