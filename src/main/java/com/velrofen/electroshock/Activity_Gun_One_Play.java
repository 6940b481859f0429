/*
 * Runs the first stun-gun screen. While the switch image is held down, it starts an sos_thread
 * that is given this activity as its flash_control, turns a signal circle red, shows two spark
 * images with a fade, vibrates in a repeating pattern and plays a sound. Releasing or cancelling
 * the touch undoes all of these. Flash calls go through a camera_manager that is built anew in
 * each onResume and released in onPause, onStop and onBackPressed. The sound player is created
 * once in onCreate, paused on release and freed in onDestroy.
 */
package com.velrofen.electroshock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import utilities.camera_manager;
import utilities.flash_control;
import utilities.sos_thread;

@SuppressWarnings("deprecation")
public class Activity_Gun_One_Play extends Activity implements flash_control{
    public ImageView bt;
    public Animation anim;
    public ImageView img1,img2;
    public AdRequest adRequest;
    /**
     * Static, so the count is shared by every instance of this screen and survives the screen
     * being recreated.
     */
    public static int count_click = 1;

    public MediaPlayer media_player;

    public boolean sound_check = true;
    public Vibrator vib;
    public RelativeLayout lay;
    private sos_thread mSosThread;
    private int dot = 200;
    private int dash = 300;
    /**
     * Vibrator durations in ms, alternating off and on: wait 0, buzz 200, pause 300, buzz 200,
     * pause 300. The values are copied from dot and dash when the field is initialized, so later
     * changes to dot or dash do not affect the pattern.
     */
    private long[] pattern = {0, dot, dash, dot, dash};
    public Handler handler;
    private RelativeLayout circle_signal;
    private GradientDrawable bgShape;
    /**
     * openFlash and closeFlash dereference this field, so they need an onResume to have run first.
     */
    public camera_manager CameraManager;
    public InterstitialAd interstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gun_one_play);

        img1 = findViewById(R.id.image1);
        img2 = findViewById(R.id.image2);
        lay = findViewById(R.id.root_layout);
        bt = findViewById(R.id.switch_buton);
        circle_signal = findViewById(R.id.circle_signal);
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        media_player = MediaPlayer.create(this, R.raw.eletricsound);
        // Detaches the spark images so they stay hidden until a press adds them back.
        lay.removeAllViews();


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequests = new AdRequest.Builder().build();
        mAdView.loadAd(adRequests);

        bt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        bt.setBackgroundResource(R.drawable.onbutton);
                        // The cast requires the circle's background to be a GradientDrawable; any
                        // other drawable type throws ClassCastException.
                        bgShape = (GradientDrawable) circle_signal.getBackground();
                        bgShape.setColor(Color.parseColor("#ff0000"));
                        startSos();
                        // Emptying the layout first keeps the images from being added twice, since
                        // adding a view that already has a parent throws IllegalStateException.
                        lay.removeAllViews();
                        lay.addView(img1);
                        lay.addView(img2);
                        // Repeat index 0 makes the pattern loop from its start until vib.cancel()
                        // is called on release.
                        vib.vibrate(pattern, 0);
                        media_player.start();
                        // sound_check only decides whether looping is switched on here; nothing in
                        // this class switches looping off again.
                        if (sound_check) {
                            media_player.setLooping(true);
                            media_player.start();
                        } else {


                            media_player.start();
                        }
                        // The animation is reloaded on every press and old animations are cleared,
                        // so each press plays the fade from the beginning.
                        anim = AnimationUtils.loadAnimation(Activity_Gun_One_Play.this.getApplicationContext(), R.anim.fade);
                        img1.clearAnimation();
                        img2.clearAnimation();

                        img1.startAnimation(anim);
                        img2.startAnimation(anim);


                        break;
                    // CANCEL shares the release path, so a gesture the system takes away still
                    // stops the flash, vibration and sound.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Starting at 1, releases give 2, 3, 4; at 4 the counter resets to 1 and
                        // is then incremented, so it cycles through 2, 3, 4 after that.
                        if(count_click==4)
                        {
                            count_click =1;
                        }
                        count_click++;
                        stopSos();


                        bt.setBackgroundResource(R.drawable.offbutton);
                        bgShape = (GradientDrawable) circle_signal.getBackground();
                        bgShape.setColor(Color.parseColor("#8fc400"));
                        vib.cancel();
                        img1.clearAnimation();
                        img2.clearAnimation();

                        lay.removeAllViews();
                        // Pausing instead of stopping keeps the player usable for the next press;
                        // it is only freed in onDestroy.
                        if (media_player.isPlaying()) {
                            media_player.pause();
                        }

                        break;
                }
                // Consuming ACTION_DOWN is what makes this listener receive the matching UP or
                // CANCEL.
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


	/**
	 * Does nothing when no thread is running, so both release and onPause can call it without a
	 * check.
	 */
	public void stopSos() {
		if (mSosThread != null) {
			mSosThread.stopThread();
			mSosThread = null;
			closeFlash();
		}
	}

	/**
	 * A new sos_thread is built on every press, and stopSos drops the reference when the press
	 * ends.
	 */
	public void startSos() {
		mSosThread = new sos_thread(this);
		mSosThread.start();
	}

    @Override
    public void onBackPressed() {
        CameraManager.release();

        // Leaving by Back stops a running flash thread, then pauses the sound before the activity
        // finishes.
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
        // As on release, and before CameraManager is released, since closeFlash uses it.
        stopSos();
        vib.cancel();
        img1.clearAnimation();
        img2.clearAnimation();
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
      // Replaces the manager released in onPause or onStop, so the flash methods always use the
      // current one.
      CameraManager = new camera_manager();
        super.onResume();
    }


}
