package com.google.android.gms.ads;

/**
 * Ad stand-in: the ads library is not served here. A request carries nothing; no ad is ever served
 * for it.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
