/*
 * Tests for the hologram screen. Either arrow switches the hologram between drawables a and b and
 * stores the shown drawable's ID as a string tag. Tapping the hologram opens AppActivity with that
 * tag in the "img" extra and asks for an ad.
 */
package com.dorrivex.xperror;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The image and its tag must agree: the tag is the drawable's resource ID written in decimal.
	 */
	private static void assertShows(ImageView hologram, int drawable) {
		assertEquals(drawable, shadowOf(hologram.getDrawable()).getCreatedFromResId());
		assertEquals(String.valueOf(drawable), hologram.getTag());
	}

	@Test
	public void eitherArrowTogglesHologramAndItsTag() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView hologram = activity.findViewById(R.id.imageViewHologram);
		assertShows(hologram, R.drawable.a);
		// Both arrows toggle rather than step in a direction. Each pair of clicks returns to a, so
		// the second arrow also starts from a.
		for (int arrow : new int[] {R.id.imageViewLeft, R.id.imageViewRight}) {
			activity.findViewById(arrow).performClick();
			assertShows(hologram, R.drawable.b);
			activity.findViewById(arrow).performClick();
			assertShows(hologram, R.drawable.a);
		}
	}

	@Test
	public void hologramTapOpensAppWithShownImageTag() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView hologram = activity.findViewById(R.id.imageViewHologram);
		hologram.performClick();
		Intent app = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), app.getComponent().getClassName());
		assertEquals(String.valueOf(R.drawable.a), app.getStringExtra("img"));
		assertEquals("showAd", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);

		// One arrow click switches to b. The first launch intent was already consumed, so the next
		// one read is this tap's.
		activity.findViewById(R.id.imageViewRight).performClick();
		hologram.performClick();
		assertEquals(String.valueOf(R.drawable.b), shadowOf(activity).getNextStartedActivity().getStringExtra("img"));
	}
}
