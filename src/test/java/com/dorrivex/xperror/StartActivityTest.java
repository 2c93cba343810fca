/*
 * Tests for the start screen. The launcher intent opens it, it starts the ad SDK once, and its
 * four labels use a font from assets. START opens Instructions and finishes. RATE and MORE open
 * Play Store links, or show a toast when nothing can handle them. Back on each of four screens
 * tells the ad SDK and finishes.
 */
package com.dorrivex.xperror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	/** The start: the launcher's intent from the manifest opens the start screen (README). */
	@Test
	public void launcherOpensStartScreenInItsFont() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The intent is resolved from the manifest's launcher entry, so the start class is found
		// without naming it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, launch).setup().get();

		// A single StartAppSDK entry means init ran exactly once during setup.
		assertEquals(1, ShadowLog.getLogsForTag("StartAppSDK").size());
		String[] texts = {"XP Error", "START", "RATE", "MORE"};
		int[] ids = {R.id.textViewHeading, R.id.textViewStart, R.id.textViewRate, R.id.textViewMore};
		for (int i = 0; i < ids.length; i++) {
			TextView view = activity.findViewById(ids[i]);
			assertEquals(texts[i], view.getText().toString());
			// The legacy typeface shadow keeps the asset name the typeface was loaded from as its
			// family name.
			ShadowLegacyTypeface font = Shadow.extract(view.getTypeface());
			assertEquals("airstrikehalf.ttf", font.getFontDescription().getFamilyName());
			// This only prints each label; no assertion depends on it.
			System.out.println(activity.getClass().getSimpleName() + " shows " + view.getText());
		}
	}

	@Test
	public void startOpensInstructionsAndFinishes() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		activity.findViewById(R.id.textViewStart).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Instructions.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateOpensStoreDetailsOrToastsWithoutStore() {
		assertStoreLink(R.id.textViewRate, "market://details?id=com.dorrivex.xperror");
	}

	@Test
	public void moreOpensPublisherSearchOrToastsWithoutStore() {
		assertStoreLink(R.id.textViewMore, "market://search?q=pub:SampleStudio");
	}

	/**
	 * The first click runs with the shadow's default of not checking targets, so the intent is
	 * only recorded. checkActivities(true) makes startActivity throw when no activity resolves the
	 * intent, so the second click must fall back to the toast.
	 */
	private void assertStoreLink(int id, String uri) {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		activity.findViewById(id).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(uri, store.getDataString());

		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(id).performClick();
		assertEquals("You do not have Playstore!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTellsAdSdkAndLeavesEveryScreen() {
		Class<?>[] screens = {StartActivity.class, Instructions.class, AppActivity.class, MainActivity.class};
		for (Class<?> screen : screens) {
			// Clearing the log per screen makes get(0) this screen's entry. Setup of each screen
			// must then log nothing under StartAppAd before the back press.
			ShadowLog.reset();
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			activity.onBackPressed();
			assertEquals("onBackPressed", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
			assertTrue(activity.isFinishing());
		}
	}
}
