/*
 * Builds and fires an explicit Intent that opens CameraShotActivity in image or video mode from
 * Unity's current activity. Each overload writes the same set of string-keyed extras and fills in
 * defaults for the arguments it lacks: the back camera (frontCamera false), saving on (save true)
 * and video quality 1. The receiver sees only these keys, so renaming a key string here changes
 * what it reads.
 */
package com.lannevel.camerashots;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class CameraShots extends Activity {

	/**
	 * Image capture that always sets save to true; frontCamera picks the camera, and cropping with
	 * aspectX and aspectY are passed through unchanged.
	 */
	public static void launchCameraForImageCapture(boolean frontCamera, boolean cropping, int aspectX, int aspectY) {
		// The Unity activity serves as both the Intent's context and the caller of startActivity,
		// so the camera screen opens on top of it.
		final Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "image");
		myIntent.putExtra("frontCamera", frontCamera);
		myIntent.putExtra("cropping", cropping);
		myIntent.putExtra("aspectX", aspectX);
		myIntent.putExtra("aspectY", aspectY);

		myIntent.putExtra("save", true);

		act.startActivity(myIntent);
	}

	/**
	 * Video capture with save forced to true and a caller-given quality, unlike the overloads
	 * below that fix quality at 1.
	 */
	public static void launchCameraForVideoCapture(int maxDuration, boolean frontCamera, int quality) {
		final Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "video");
		// The maxDuration argument is stored under the key "time", not "maxDuration".
		myIntent.putExtra("time", maxDuration);
		myIntent.putExtra("frontCamera", frontCamera);
		myIntent.putExtra("quality", quality);
		myIntent.putExtra("save", true);

		act.startActivity(myIntent);
	}

	/**
	 * Same extras as the first image overload, but frontCamera is fixed at false, so the back
	 * camera is used.
	 */
	public static void launchCameraForImageCapture(boolean cropping, int aspectX, int aspectY) {
		final Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "image");
		myIntent.putExtra("cropping", cropping);
		myIntent.putExtra("aspectX", aspectX);
		myIntent.putExtra("aspectY", aspectY);
		myIntent.putExtra("frontCamera", false);
		myIntent.putExtra("save", true);

		act.startActivity(myIntent);
	}

	/**
	 * Back-camera video with quality fixed at 1; saveOnDisk becomes the "save" extra instead of
	 * being forced to true.
	 */
	public static void launchCameraForVideoCapture(int maxDuration, boolean saveOnDisk) {
		final Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "video");
		myIntent.putExtra("time", maxDuration);
		myIntent.putExtra("frontCamera", false);
		myIntent.putExtra("save", saveOnDisk);
		myIntent.putExtra("quality", 1);

		act.startActivity(myIntent);
	}

	/**
	 * Back-camera image capture where the caller decides saving, for example (true, 1, 1, false)
	 * asks for a square crop that is not saved.
	 */
	public static void launchCameraForImageCapture(boolean cropping, int aspectX, int aspectY, boolean saveOnDisk) {
		final Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "image");
		myIntent.putExtra("cropping", cropping);
		myIntent.putExtra("aspectX", aspectX);
		myIntent.putExtra("aspectY", aspectY);
		myIntent.putExtra("save", saveOnDisk);
		myIntent.putExtra("frontCamera", false);

		act.startActivity(myIntent);
	}

	/**
	 * The fullest image overload: every image extra comes from an argument, with no defaults.
	 */
	public static void launchCameraForImageCapture(boolean frontCamera, boolean cropping, int aspectX, int aspectY, boolean saveOnDisk) {
		final Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "image");
		myIntent.putExtra("cropping", cropping);
		myIntent.putExtra("aspectX", aspectX);
		myIntent.putExtra("aspectY", aspectY);
		myIntent.putExtra("save", saveOnDisk);
		myIntent.putExtra("frontCamera", frontCamera);

		act.startActivity(myIntent);
	}

	/**
	 * Video with a caller-chosen camera and save flag; quality stays at 1.
	 */
	public static void launchCameraForVideoCapture(int maxDuration, boolean frontCamera, boolean saveOnDisk) {
		final Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "video");
		myIntent.putExtra("time", maxDuration);
		myIntent.putExtra("save", saveOnDisk);
		myIntent.putExtra("frontCamera", frontCamera);
		myIntent.putExtra("quality", 1);

		act.startActivity(myIntent);
	}

	/**
	 * The fullest video overload: every video extra comes from an argument, with no defaults.
	 */
	public static void launchCameraForVideoCapture(int maxDuration, boolean frontCamera, int quality, boolean saveOnDisk) {
		final Activity act = UnityPlayer.currentActivity;
		Intent myIntent = new Intent(act, CameraShotActivity.class);
		myIntent.putExtra("type", "video");
		myIntent.putExtra("time", maxDuration);
		myIntent.putExtra("save", saveOnDisk);
		myIntent.putExtra("frontCamera", frontCamera);
		myIntent.putExtra("quality", quality);

		act.startActivity(myIntent);
	}
	
}
