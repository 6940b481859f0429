/*
 * Robolectric tests of camera_manager on its own, reading its private camera field by reflection;
 * one test calls each method twice and out of order around a release, and the other leaves the
 * flash feature undeclared.
 */
package utilities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class camera_managerTest {
	private final Application context = RuntimeEnvironment.getApplication();
	private final camera_manager manager = new camera_manager();

	@Test
	public void torchGoesOnAndOffAndSurvivesRepeatsAndReleaseInAnyOrder() {
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		// Closing and releasing before anything is open must do nothing, since both check for a
		// null camera.
		manager.closeFlash();
		manager.release();
		manager.openFlash(context);
		manager.openFlash(context);
		Camera first = camera();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, first.getParameters().getFlashMode());
		manager.closeFlash();
		manager.closeFlash();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, first.getParameters().getFlashMode());

		manager.release();
		manager.release();
		manager.closeFlash();
		assertTrue(shadowOf(first).isReleased());
		assertNull(camera());
		manager.openFlash(context);
		// assertNotSame compares references: release cleared the field, so openFlash had to open a
		// new Camera.
		assertNotSame("a released camera is opened anew", first, camera());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
	}

	@Test
	public void withoutAFlashTheCameraIsLeftAlone() {
		// No setSystemFeature call here, so the package manager reports no flash.
		manager.openFlash(context);
		assertNull(camera());
	}

	private Camera camera() {
		return ReflectionHelpers.getField(manager, "camera");
	}
}
