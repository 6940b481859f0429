package com.easyandroidanimations.library;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for the animations library, which is not served here: fades a view in from transparent
 * to opaque over the duration set.
 */
public class FadeInAnimation {
	private final View view;
	private long duration = 500;

	public FadeInAnimation(View view) {
		this.view = view;
	}

	public FadeInAnimation setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	public void animate() {
		view.setVisibility(View.VISIBLE);
		ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration).start();
	}
}
