/*
 * Lets the user pick one of two guns and opens that gun's play screen. count holds the choice: 0
 * for the first gun, 1 for the second. Both arrow buttons toggle it and swap the preview image.
 * Pressing the preview starts loading an interstitial and launches the chosen screen at once; the
 * ad is shown whenever loading finishes.
 */
package com.velrofen.electroshock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Activity_Select_Gun extends Activity {
	ImageView right_selector,left_selector,gun_select;
	int count;
	InterstitialAd interstitial;
	/**
	 * Built in onResume, which runs before any click, and reused for every interstitial load.
	 */
	AdRequest adRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__select__gun);

		count = 0;
		right_selector = findViewById(R.id.right_selector);
		left_selector = findViewById(R.id.left_selector);
		gun_select = findViewById(R.id.select_gun_button);


		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequests = new AdRequest.Builder().build();
		mAdView.loadAd(adRequests);
		//######## Interstitial code #################
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.Admob_Interstitial_id));


		gun_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v1) {
				// Loading starts before the listener is attached, and every click replaces the
				// previous listener with a new one.
				interstitial.loadAd(adRequest);

				// Show the interstitial once it has loaded
				interstitial.setAdListener(new AdListener() {
					public void onAdLoaded() {
						displayInterstitial();
					}

					public void onAdClosed() {
					}
				});

				// The play screen starts immediately, without waiting for the ad to load.
				if (count == 0) {


					Intent i = new Intent(Activity_Select_Gun.this,Activity_Gun_One_Play.class);
					startActivity(i);

				}
				else if (count == 1) {
					Intent i = new Intent(Activity_Select_Gun.this,Activity_Gun_Two_Play.class);
					startActivity(i);

				}
			}
		});

		right_selector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Both arrows act the same because there are only two guns: 0 becomes 1 and shows
				// the second sample, and 1 becomes 0 and shows the first.
				if (count == 0) {


					gun_select.setBackgroundResource(R.drawable.gun_two_sample);
					count = count + 1;
				}
				else if (count == 1) {

					gun_select.setBackgroundResource(R.drawable.gun_one_sample);
					count = count - 1;

				}
			}
		});

		left_selector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (count == 0) {


					gun_select.setBackgroundResource(R.drawable.gun_two_sample);
					count = count + 1;

				} else if (count == 1) {

					count = count - 1;
					gun_select.setBackgroundResource(R.drawable.gun_one_sample);

				}
			}
		});

	}
	// Invoke displayInterstitial() when you are ready to display an
	// interstitial.
	public void displayInterstitial() {
		// The isLoaded check turns a call made before loading has finished into a no-op.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
		protected void onResume() {

		super.onResume();
		adRequest = new AdRequest.Builder()
				.build();
	}

}
