/*
 * Shows the start screen. The logo fades in over three seconds, the app name gets an animation on
 * each resume, and the play button opens the gun selection screen with a slide transition.
 */
package com.velrofen.electroshock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyandroidanimations.library.FadeInAnimation;
import com.zys.brokenview.BrokenTouchListener;
import com.zys.brokenview.BrokenView;

public class MainActivity extends Activity {
	LinearLayout play_button;
	Animation animText;
	Animation animButton;
	TextView app_name;
	RelativeLayout parent_layout;
	ImageView logo;
	ImageView rate_apps;
	ImageView more_apps;
	BrokenTouchListener listener;
	BrokenView brokenView;
	public Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		play_button = findViewById(R.id.play_button);
		app_name = findViewById(R.id.app_name);
		parent_layout = findViewById(R.id.parent_layout);
		logo = findViewById(R.id.logo);


		// The 3000 ms fade runs once per creation, not on every resume.
		new FadeInAnimation(logo).setDuration(3000).animate();

		play_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(MainActivity.this, Activity_Select_Gun.class);
				startActivity(i);
				// Called right after startActivity so these enter and exit animations replace the
				// default transition for this launch.
				overridePendingTransition(R.anim.right_in, R.anim.right_out);


			}
		});
	}

	@Override
	protected void onResume() {

		super.onResume();
		animText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_one);
		animButton = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_two);
		// A freshly loaded animation is attached on every resume; setAnimation makes it begin when
		// the view is next drawn rather than immediately.
		app_name.setAnimation(animText);

	}

}
