/*
 * Shows what a game script's three-argument image request starts, by printing that intent's extras
 * from a plain host activity. It makes no asserts.
 */
package com.lannevel.camerashots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Unity's part: a game script asks for a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void start() {
		UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		CameraShots.launchCameraForImageCapture(true, 16, 9);
		System.out.println(shadowOf(UnityPlayer.currentActivity).getNextStartedActivity().getExtras());
	}
}
