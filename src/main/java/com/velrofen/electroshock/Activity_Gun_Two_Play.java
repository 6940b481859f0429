/*
 * Runs the second stun-gun screen with the same press-and-hold flow as the first. Holding the
 * outer layout starts an sos_thread, shows one fading spark image in the top bar, vibrates and
 * plays the sound. Releasing or cancelling the touch undoes all of it. The inner switch image
 * shows offbutton while held and onbutton while released. Flash control goes through a
 * camera_manager rebuilt in each onResume and released in onPause, onStop and onBackPressed.
 */
package com.velrofen.electroshock;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import utilities.camera_manager;
import utilities.flash_control;
import utilities.sos_thread;

@SuppressWarnings("deprecation")
public class Activity_Gun_Two_Play extends Activity implements flash_control {
	private ImageView img1;
	private LinearLayout lay;
	private ImageView switch_bt;
	public LinearLayout bt;
	private Animation anim;
	private MediaPlayer media_player;
	private boolean sound_check = true;
	private Vibrator vib;
	public InterstitialAd mInterstitialAd;
	private sos_thread mSosThread;
	public camera_manager CameraManager;
	/**
	 * An instance field that starts at 0. Releases step it to 1, 2, 3, 4; at 4 it is reset to 1
	 * and stepped to 2, so it then cycles through 2 to 4.
	 */
	private int count_click;
	int dot = 200;
	int dash = 300;
	/**
	 * Vibrator off/on durations in ms: wait 0, buzz 200, pause 300, buzz 200, pause 300, copied
	 * from dot and dash at initialization.
	 */
	long[] pattern = {0, dot, dash, dot, dash};
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gun_two_play);

		img1 = findViewById(R.id.image1);
		lay = findViewById(R.id.topbar);
		bt = findViewById(R.id.switch_buton);
		switch_bt = findViewById(R.id.inner_bt);
		vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		media_player = MediaPlayer.create(this, R.raw.eletricsound);
		// Hides the spark image until a press adds it back to the top bar.
		lay.removeAllViews();


		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);


		bt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						switch_bt.setBackgroundResource(R.drawable.offbutton);
						startSos();
						// Emptying the bar first keeps img1 from being added while it still has a
						// parent, which would throw.
						lay.removeAllViews();
						lay.addView(img1);
						// Repeat index 0 loops the pattern until vib.cancel() is called on
						// release.
						vib.vibrate(pattern, 0);
						media_player.start();
						if (sound_check) {
							media_player.setLooping(true);
							media_player.start();
						} else {

							media_player.start();

						}
						anim = AnimationUtils.loadAnimation(Activity_Gun_Two_Play.this.getApplicationContext(), R.anim.fade);
						img1.clearAnimation();
						img1.startAnimation(anim);


						break;
					// Cancel takes the release path, so the effects stop even when the system
					// takes the gesture away.
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:

						if(count_click==4){
							count_click =1;
						}
						count_click++;
						switch_bt.setBackgroundResource(R.drawable.onbutton);
						stopSos();
						vib.cancel();
						img1.clearAnimation();
						lay.removeAllViews();

						if (media_player.isPlaying()) {
							media_player.pause();
						}
						break;
				}
				// Consuming the down event is what lets this listener receive the matching up or
				// cancel.
				return true;
			}
		});

	}

	@Override
	public void closeFlash() {
		CameraManager.closeFlash();
	}

	@Override
	public void openFlash() {
		CameraManager.openFlash(this);
	}


	public void stopSos() {
		if (mSosThread != null) {
			mSosThread.stopThread();
			mSosThread = null;
			closeFlash();
		}
	}

	public void startSos() {
		mSosThread = new sos_thread(this);
		mSosThread.start();
	}


	@Override
	public void onBackPressed() {
		CameraManager.release();
		if(mSosThread != null){
			mSosThread.stopThread();
			mSosThread = null;
			closeFlash();
			CameraManager.release();
		}
		if (media_player.isPlaying()) {
			media_player.pause();
		}
		super.onBackPressed();

	}
	@Override
	protected void onStop() {
		CameraManager.release();

		super.onStop();
	}

	@Override
	protected void onPause() {
		// Stopping the thread here closes the flash while CameraManager still exists; the manager
		// is released at the end of this method.
		stopSos();
		vib.cancel();
		img1.clearAnimation();
		lay.removeAllViews();
		if (media_player.isPlaying()) {
			media_player.pause();
		}
		CameraManager.release();

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		media_player.release();
		super.onDestroy();
	}


	@Override
	protected void onResume() {
		// A fresh manager is built on each resume, and closeFlash and openFlash use whichever one
		// is current.
		CameraManager = new camera_manager();
		super.onResume();

	}
}
