/*
 * Keeps at most one open Camera in the shared field and switches its flash parameter between torch
 * and off. openFlash opens the camera lazily, closeFlash acts only on an open camera, and release
 * closes it and clears the field. All three lock the same object, so a blink on one thread and a
 * release on another never interleave.
 */
package utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Holds the back camera while its torch is used. The sos thread and the main thread both call it,
 * again and again and in any order, also after release: each method is synchronized and copes
 * with a camera that is not open.
 */
@SuppressWarnings("deprecation")
public class camera_manager {
	private Camera camera;

	/**
	 * Turns the torch on, opening the camera first if it is not open; does nothing on a device
	 * without a flash.
	 */
	public synchronized void openFlash(Context context) {
		if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			return;
		}
		if (camera == null) {
			// Preview is started right after opening because the torch mode is set on a running
			// camera here; release stops the preview again before letting the camera go.
			camera = Camera.open();
			camera.startPreview();
		}
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	public synchronized void closeFlash() {
		if (camera != null) {
			setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		}
	}

	/**
	 * Lets the camera go for other apps; a later openFlash opens it again.
	 */
	public synchronized void release() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Callers hold the lock and have checked that camera is not null; it reads the whole parameter
	 * set and writes it back, so only the flash mode changes.
	 */
	private void setFlashMode(String mode) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(mode);
		camera.setParameters(parameters);
	}
}
