package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Ad stand-in: an interstitial that never loads. Asking for one is logged; isLoaded() stays false,
 * so nothing is ever shown and the listener is never called.
 */
public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial " + adUnitId + " asked for; the stand-in serves no ad");
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
