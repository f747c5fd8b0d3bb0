/*
 * Runs one camera capture in two or three steps that share the uri field. onCreate inserts an
 * empty media store row and asks the camera app to write into it. onActivityResult either hands
 * that row to a crop activity or copies it into the cache, so onCreate must have set uri before
 * any result arrives.
 */
package com.lannevel.camerashots;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Takes the shot into a new media store row, then crops it when "cropping" is set. The game object
 * CameraShots gets the path of a copy in the cache, or "" when no shot was taken. The row stays in
 * the gallery only when "save" is set and a shot was copied.
 */
public class CameraShotActivity extends Activity {

	private Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean video = "video".equals(getIntent().getStringExtra("type"));
		// The empty ContentValues give a bare row whose uri serves as the output for both the
		// camera and the crop step.
		uri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		Intent camera = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
		camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// This is a plain string key, not a MediaStore constant. It is 1 for the front camera and
		// 0 otherwise.
		camera.putExtra("android.intent.extras.CAMERA_FACING", getIntent().getBooleanExtra("frontCamera", false) ? 1 : 0);
		if (video) {
			// Without extras the limit is 0 and the quality is 1.
			camera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, getIntent().getIntExtra("time", 0));
			camera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, getIntent().getIntExtra("quality", 1));
		}
		startActivityForResult(camera, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent extras = getIntent();
		// Only the camera result (request 0) can start a crop. The crop result returns with
		// request 1, so it falls through to the copy below.
		if (resultCode == RESULT_OK && requestCode == 0 && extras.getBooleanExtra("cropping", false)) {
			Intent crop = new Intent("com.android.camera.action.CROP");
			crop.setDataAndType(uri, "image/*");
			crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			crop.putExtra("aspectX", extras.getIntExtra("aspectX", 1));
			crop.putExtra("aspectY", extras.getIntExtra("aspectY", 1));
			// The crop writes back into the same row, so the copy step reads the cropped picture.
			crop.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(crop, 1);
			return;
		}
		// The path stays "" when the shot was cancelled or any copy step threw, because the catch
		// is empty.
		String path = "";
		if (resultCode == RESULT_OK) {
			try (InputStream in = getContentResolver().openInputStream(uri)) {
				// A null suffix makes Java use ".tmp", giving a name such as shot123.tmp in the
				// cache directory.
				File file = File.createTempFile("shot", null, getCacheDir());
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				path = file.getPath();
			} catch (Exception e) {
			}
		}
		// With nothing copied, the row is removed even if "save" was asked.
		if (path.isEmpty() || !extras.getBooleanExtra("save", false))
			getContentResolver().delete(uri, null, null);
		// The message goes out even when the path is "", so the game always hears back once.
		UnityPlayer.UnitySendMessage("CameraShots", "OnCameraShot", path);
		finish();
	}
}
