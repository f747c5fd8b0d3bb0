/*
 * Drives CameraShotActivity under Robolectric without a real camera. start launches it through a
 * CameraShots entry point from a plain host activity, takes the camera intent, and makes the
 * output row read as three bytes. Each test then feeds results back and checks the sent path and
 * the deleted rows.
 */
package com.lannevel.camerashots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CameraShotsTest {

	private final byte[] shot = {1, 2, 3};
	private ShadowActivity activity;
	private ShadowContentResolver resolver;
	private Intent camera;
	private Uri uri;

	/** Starts CameraShotActivity as the entry point asks; the camera will give the shot. */
	private void start(Runnable entryPoint) {
		// The next started activity is read from this host, so the entry point must start its
		// intent from currentActivity.
		UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		entryPoint.run();
		Intent intent = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
		// setup() runs onCreate, which inserts the row and starts the camera intent read just
		// below.
		CameraShotActivity shots = Robolectric.buildActivity(CameraShotActivity.class, intent).setup().get();
		activity = shadowOf(shots);
		resolver = shadowOf(shots.getContentResolver());
		camera = activity.getNextStartedActivity();
		uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The stream is registered once, so the copy after a faked crop still reads these same
		// bytes.
		resolver.registerInputStream(uri, new ByteArrayInputStream(shot));
	}

	/** The game got a copy of the shot; returns the deleted rows. */
	private List<Uri> sentShot() throws Exception {
		// The stub logs under tag "Unity" as "CameraShots.OnCameraShot: <path>", so stripping the
		// prefix leaves the cache file path.
		String message = ShadowLog.getLogsForTag("Unity").get(0).msg;
		assertArrayEquals(shot, Files.readAllBytes(Paths.get(message.substring("CameraShots.OnCameraShot: ".length()))));
		return resolver.getDeletedUris();
	}

	@Test
	public void frontCroppedUnsavedPicture() throws Exception {
		start(() -> CameraShots.launchCameraForImageCapture(true, true, 16, 9, false));
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertEquals(1, camera.getIntExtra("android.intent.extras.CAMERA_FACING", 0));
		// With cropping set, a camera result starts the crop instead of sending a message.
		activity.receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = activity.getNextStartedActivity();
		assertEquals(16, crop.getIntExtra("aspectX", 0));
		assertEquals(9, crop.getIntExtra("aspectY", 0));
		activity.receiveResult(crop, Activity.RESULT_OK, null);
		// Not saved, so the row that was read is the one deleted.
		assertEquals(List.of(uri), sentShot());
	}

	@Test
	public void savedVideo() throws Exception {
		start(() -> CameraShots.launchCameraForVideoCapture(10, false, 0, true));
		assertEquals(10, camera.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
		assertEquals(0, camera.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1));
		activity.receiveResult(camera, Activity.RESULT_OK, null);
		// Saved and copied, so no row is deleted.
		assertEquals(List.of(), sentShot());
	}
}
