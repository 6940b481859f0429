/*
 * Robolectric tests that drive both gun play screens with touch events and read their private
 * fields by reflection: the torch through the CameraManager field and its camera, the sound
 * through media_player, and the vibration through the shadow vibrator. The flash blinks on another
 * thread, so the tests poll with awaitTorch until the torch is on. They then check that release,
 * pause, back and a cancelled touch each stop the sound, the vibration, the thread and the torch.
 */
package com.velrofen.electroshock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class PlayScreensTest {

	@Before
	public void hostKnowsTheSoundAndHasAFlash() {
		// Gives every data source a 500 ms duration and no preparation delay, so that the shadow
		// player can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Without this feature openFlash returns early and the camera field stays null, so
		// awaitTorch would time out.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
	}

	@Test
	public void gunOneHeldRunsEverythingAndReleaseRestoresTheIdleLook() throws Exception {
		ActivityController<Activity_Gun_One_Play> controller = Robolectric.buildActivity(Activity_Gun_One_Play.class).setup();
		Activity_Gun_One_Play gun = controller.get();
		GradientDrawable circle = (GradientDrawable) gun.findViewById(R.id.circle_signal).getBackground();

		touch(gun.bt, MotionEvent.ACTION_DOWN);
		assertShown(R.drawable.onbutton, gun.bt);
		// Opaque red while held; 0xff8fc400 below is the colour after release.
		assertEquals(0xffff0000, circle.getColor().getDefaultColor());
		Camera camera = awaitTorch(gun);
		assertRunning(gun, true);
		assertEquals(2, gun.lay.getChildCount());
		assertNotNull(gun.img1.getAnimation());
		assertNotNull(gun.img2.getAnimation());

		touch(gun.bt, MotionEvent.ACTION_UP);
		assertShown(R.drawable.offbutton, gun.bt);
		assertEquals(0xff8fc400, circle.getColor().getDefaultColor());
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertRunning(gun, false);
		assertEquals(0, gun.lay.getChildCount());
		assertNull(gun.img1.getAnimation());

		touch(gun.bt, MotionEvent.ACTION_DOWN);
		// The camera is fetched again rather than reused, since it may have been released and
		// opened anew.
		camera = awaitTorch(gun);
		controller.pause();
		// Together the two checks show that pause turned the torch off and also let the camera go.
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isReleased());
		assertRunning(gun, false);
		assertEquals(0, gun.lay.getChildCount());
	}

	@Test
	public void gunTwoHeldShowsOneImageAndPauseWhileHeldTearsItAllDown() throws Exception {
		ActivityController<Activity_Gun_Two_Play> controller = Robolectric.buildActivity(Activity_Gun_Two_Play.class).setup();
		Activity_Gun_Two_Play gun = controller.get();
		View inner = gun.findViewById(R.id.inner_bt);
		ViewGroup topbar = gun.findViewById(R.id.topbar);
		View image = ReflectionHelpers.getField(gun, "img1");

		touch(gun.bt, MotionEvent.ACTION_DOWN);
		// On gun two the inner view shows offbutton while held and onbutton after release, the
		// reverse of gun one's bt.
		assertShown(R.drawable.offbutton, inner);
		awaitTorch(gun);
		assertRunning(gun, true);
		assertEquals(1, topbar.getChildCount());
		assertNotNull(image.getAnimation());
		touch(gun.bt, MotionEvent.ACTION_UP);
		assertShown(R.drawable.onbutton, inner);
		assertEquals(0, topbar.getChildCount());

		touch(gun.bt, MotionEvent.ACTION_DOWN);
		Camera camera = awaitTorch(gun);
		controller.pause();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isReleased());
		assertRunning(gun, false);
		assertEquals(0, topbar.getChildCount());
		assertNull(image.getAnimation());
	}

	@Test
	public void backWhileHeldStopsEverythingAndClosesEitherScreen() throws Exception {
		// Same steps on both screens; the class name in each assert message tells which one
		// failed.
		for (Class<? extends Activity> screen : java.util.Arrays.asList(Activity_Gun_One_Play.class, Activity_Gun_Two_Play.class)) {
			Activity gun = Robolectric.buildActivity(screen).setup().get();
			touch(gun.findViewById(R.id.switch_buton), MotionEvent.ACTION_DOWN);
			Camera camera = awaitTorch(gun);
			// Taken while the thread runs, so that isAlive right after onBackPressed shows the
			// thread has ended, not just been told to stop.
			Thread sos = ReflectionHelpers.getField(gun, "mSosThread");

			gun.onBackPressed();
			assertFalse(screen.getSimpleName(), sos.isAlive());
			// Released, the camera holds the torch no more, and nothing opens it again.
			assertTrue(shadowOf(camera).isReleased());
			assertNull(ReflectionHelpers.getField(ReflectionHelpers.getField(gun, "CameraManager"), "camera"));
			assertFalse(ReflectionHelpers.<MediaPlayer>getField(gun, "media_player").isPlaying());
			assertTrue(gun.isFinishing());
		}
	}

	@Test
	public void cancelledTouchStopsEverythingOnEitherScreen() throws Exception {
		for (Class<? extends Activity> screen : java.util.Arrays.asList(Activity_Gun_One_Play.class, Activity_Gun_Two_Play.class)) {
			Activity gun = Robolectric.buildActivity(screen).setup().get();
			View button = gun.findViewById(R.id.switch_buton);
			touch(button, MotionEvent.ACTION_DOWN);
			Camera camera = awaitTorch(gun);

			touch(button, MotionEvent.ACTION_CANCEL);
			assertRunning(gun, false);
			assertEquals(screen.getSimpleName(), Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		}
	}

	private static void touch(View view, int action) {
		// A touch at (0, 0) with zero times; dispatchTouchEvent returns true only if the event was
		// consumed, so an unhandled action fails here.
		assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0)));
	}

	private static void assertShown(int drawable, View view) {
		assertEquals(drawable, shadowOf(view.getBackground()).getCreatedFromResId());
	}

	/** Waits for the sos thread to turn the torch on; returns the camera that it holds. */
	private static Camera awaitTorch(Activity gun) throws InterruptedException {
		Object manager = ReflectionHelpers.getField(gun, "CameraManager");
		// Up to 400 polls of 5 ms; 2000 ms is longer than the longest dark time in sos_thread, 7 ×
		// 200 = 1400 ms.
		for (int waited = 0; waited < 2000; waited += 5) {
			Camera camera = ReflectionHelpers.getField(manager, "camera");
			if (camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode())) {
				return camera;
			}
			Thread.sleep(5);
		}
		throw new AssertionError("the flash never went on");
	}

	/** Vibration in the SOS pattern on repeat, and the looping sound. */
	private static void assertRunning(Activity gun, boolean running) {
		ShadowVibrator vibrator = shadowOf((Vibrator) gun.getSystemService(Context.VIBRATOR_SERVICE));
		MediaPlayer sound = ReflectionHelpers.getField(gun, "media_player");
		assertEquals(running, vibrator.isVibrating());
		assertEquals(running, sound.isPlaying());
		if (running) {
			// Wait 0, buzz 200, off 300, buzz 200, off 300 ms; a repeat index of 0 loops the
			// pattern from its start.
			assertArrayEquals(new long[] {0, 200, 300, 200, 300}, vibrator.getPattern());
			assertEquals(0, vibrator.getRepeat());
			assertTrue(sound.isLooping());
		}
	}
}
