/*
 * Robolectric tests of the two menu screens. The first finds the launcher activity through the
 * manifest, steps a paused frame clock to watch the logo fade in, checks that the title animation
 * restarts on resume, and checks that play opens the gun selection with slide transitions. The
 * second walks both arrows to show that they flip between two guns, and checks that both ad
 * requests were logged.
 */
package com.velrofen.electroshock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	/** Starts the app as the launcher does: the activity that answers MAIN/LAUNCHER. */
	@Test
	public void launcherOpensStartScreenThatFadesLogoInAndPlayOpensGunSelection() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Resolving the activity through the package manager tests the manifest entry, not just
		// the class; get(0) throws on an empty list, which fails the test.
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name;
		// Frames then wait for the clock, so that the fade can be watched part way through.
		ShadowChoreographer.setPaused(true);
		ActivityController<? extends Activity> controller = Robolectric
				.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup();
		// The cast fails unless the launcher activity is MainActivity.
		MainActivity main = (MainActivity) controller.get();

		View logo = main.findViewById(R.id.logo);
		// The fade starts from 0, and with frames paused no frame has moved it yet.
		assertEquals(0f, logo.getAlpha(), 0f);
		// 1500 ms is 15 frames; these checks hold only if the fade lasts longer than 1500 ms and
		// ends within 3100 ms in all.
		advanceFrames(1500);
		assertTrue("half way through the fade", logo.getAlpha() > 0f && logo.getAlpha() < 1f);
		advanceFrames(1600);
		assertEquals(1f, logo.getAlpha(), 0f);

		Animation title = main.findViewById(R.id.app_name).getAnimation();
		assertNotNull(title);
		// Pausing and resuming the same instance tells an animation started on every resume from
		// one set only once at creation.
		controller.pause().resume();
		assertNotSame("the title animates again on every resume", title, main.findViewById(R.id.app_name).getAnimation());

		main.findViewById(R.id.play_button).performClick();
		// getNextStartedActivity takes the intent that the click started off the queue.
		assertEquals(Activity_Select_Gun.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.anim.right_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.right_out, shadowOf(main).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void eitherArrowTogglesTheGunAndTheImageOpensItsPlayScreen() {
		Activity_Select_Gun select = Robolectric.buildActivity(Activity_Select_Gun.class).setup().get();
		// The screen starts on gun one; each arrow flips the choice, so two clicks of the same
		// arrow return to it.
		assertOpens(Activity_Gun_One_Play.class, R.drawable.gun_one_sample, select);
		select.findViewById(R.id.right_selector).performClick();
		assertOpens(Activity_Gun_Two_Play.class, R.drawable.gun_two_sample, select);
		select.findViewById(R.id.right_selector).performClick();
		assertOpens(Activity_Gun_One_Play.class, R.drawable.gun_one_sample, select);
		select.findViewById(R.id.left_selector).performClick();
		assertOpens(Activity_Gun_Two_Play.class, R.drawable.gun_two_sample, select);
		select.findViewById(R.id.left_selector).performClick();
		assertOpens(Activity_Gun_One_Play.class, R.drawable.gun_one_sample, select);

		// The ad classes log under the tag Ads; the list's text is searched for the banner and for
		// the interstitial with its unit id.
		String asked = ShadowLog.getLogsForTag("Ads").toString();
		assertTrue(asked, asked.contains("banner") && asked.contains("interstitial " + select.getString(R.string.Admob_Interstitial_id)));
	}

	/** Moves the clock on in steps of 100 ms, a frame each, so that an animator sees the time go by. */
	private static void advanceFrames(int ms) {
		// ms = 1500 runs 15 steps (done = 0 to 1400), and 1600 runs 16; a value that is not a
		// multiple of 100 rounds up.
		for (int done = 0; done < ms; done += 100) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
	}

	/** The big image shows the gun, and tapping it opens that gun's play screen. */
	private static void assertOpens(Class<? extends Activity> screen, int drawable, Activity_Select_Gun select) {
		View gun = select.findViewById(R.id.select_gun_button);
		assertEquals(drawable, shadowOf(gun.getBackground()).getCreatedFromResId());
		gun.performClick();
		assertEquals(screen.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
	}
}
