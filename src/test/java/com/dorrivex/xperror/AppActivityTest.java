/*
 * Robolectric tests for the tap screen. A tap on the image view shows one of ten backgrounds,
 * vibrates for 200 ms and plays one of six raw sounds through activity.mediaPlayer. The @Before
 * method registers the sound lengths with the shadow player, builds and resumes the activity, taps
 * once and drains the main looper, so each test starts just after one tap. The tests then check
 * that a second tap and destroying the activity release the previous player, and that pause stops
 * vibration and rewinds playback.
 */
package com.dorrivex.xperror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * Every data source the activity may play; the player's source is later checked for membership
	 * here.
	 */
	private final List<DataSource> sounds = new ArrayList<>();
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void tapScreen() {
		// Robolectric plays no media: it is told each sound's length so that MediaPlayer.create works.
		for (int raw : new int[] {R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f}) {
			// Each key is an android.resource URI of the package and raw ID. MediaInfo(300, 0)
			// gives each sound a 300 ms length and no preparation delay.
			DataSource sound = DataSource.toDataSource("android.resource://com.dorrivex.xperror/" + raw);
			sounds.add(sound);
			ShadowMediaPlayer.addMediaInfo(sound, new MediaInfo(300, 0));
		}
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		activity.findViewById(R.id.imageView).performClick();
		// Draining the main looper lets work the tap posted run before any test checks state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tapShowsRandomImageVibratesAndPlaysRandomSound() {
		ImageView image = activity.findViewById(R.id.imageView);
		List<Integer> images = Arrays.asList(R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
				R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10);
		// The background is picked at random, so only membership among the ten drawables can be
		// checked.
		assertTrue(images.contains(shadowOf(image.getBackground()).getCreatedFromResId()));

		Vibrator vibrator = activity.getSystemService(Vibrator.class);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(200, shadowOf(vibrator).getMilliseconds());

		assertEquals(State.STARTED, shadowOf(activity.mediaPlayer).getState());
		assertTrue(sounds.contains(shadowOf(activity.mediaPlayer).getDataSource()));

		// Players do not pile up: the next tap releases the last one, and so does leaving.
		MediaPlayer first = activity.mediaPlayer;
		activity.findViewById(R.id.imageView).performClick();
		// END on the first player means the second tap released it before creating a new one.
		assertEquals(State.END, shadowOf(first).getState());
		controller.pause().stop().destroy();
		assertEquals(State.END, shadowOf(activity.mediaPlayer).getState());
	}

	@Test
	public void pauseStopsVibrationAndRewindsSound() {
		// Advancing the clock 100 ms moves the shadow player from 0 to 100 of its 300 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(100, activity.mediaPlayer.getCurrentPosition());
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
		assertEquals(State.PAUSED, shadowOf(activity.mediaPlayer).getState());
		// A position of 0 after pause shows the activity also seeks back to the start, not only
		// pauses.
		assertEquals(0, activity.mediaPlayer.getCurrentPosition());
	}
}
