/*
 * Tests for the instructions screen. Opening it schedules a daily RTC_WAKEUP alarm that broadcasts
 * to AlarmReceiver, and loads one interstitial. The NEXT label steps through the instruction
 * strings, then turns into START, which opens AppActivity and asks for an ad. Firing the alarm's
 * PendingIntent twice must post two notifications that reopen this screen. Each test builds its
 * own activity.
 */
package com.dorrivex.xperror;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {
	/**
	 * The current time plus one calendar day, in milliseconds. It is read before and after
	 * building the activity to bracket the alarm's trigger time.
	 */
	private static long dayFromNow() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 1);
		return calendar.getTimeInMillis();
	}

	/**
	 * Reads the alarm the activity registered, through the shadow AlarmManager.
	 */
	private static ScheduledAlarm scheduledAlarm(Instructions activity) {
		return shadowOf((AlarmManager) activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
	}

	@Test
	public void openingSchedulesDailyAlarmAndLoadsInterstitial() {
		long earliest = dayFromNow();
		Instructions activity = Robolectric.buildActivity(Instructions.class).setup().get();
		ScheduledAlarm alarm = scheduledAlarm(activity);

		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		// The trigger must lie between the two readings, so the alarm is set one day after the
		// moment the screen opened.
		assertTrue(alarm.triggerAtTime >= earliest && alarm.triggerAtTime <= dayFromNow());
		ShadowPendingIntent operation = shadowOf(alarm.operation);
		assertTrue(operation.isBroadcastIntent());
		assertEquals(AlarmReceiver.class.getName(), operation.getSavedIntent().getComponent().getClassName());
		// The interstitial stub logs both load and show under this tag, so one entry means a
		// single load and no show on opening.
		assertEquals(1, ShadowLog.getLogsForTag("InMobiInterstitial").size());
	}

	@Test
	public void nextStepsThroughNonEmptyInstructionsThenStartsApp() {
		Instructions activity = Robolectric.buildActivity(Instructions.class).setup().get();
		TextView heading = activity.findViewById(R.id.textViewInstructionsHeading);
		TextView text = activity.findViewById(R.id.textViewtextViewInstructions);
		TextView next = activity.findViewById(R.id.textViewNext);
		// The heading stays hidden until the last instruction is reached.
		assertEquals(View.INVISIBLE, heading.getVisibility());

		// inst5 is empty, so four taps show inst1..inst4 and the last one turns NEXT into START.
		int[] shown = {R.string.inst1, R.string.inst2, R.string.inst3, R.string.inst4};
		// Each round checks that the label still reads NEXT before the tap, then that the tap
		// showed the next string.
		for (int inst : shown) {
			assertEquals("NEXT", next.getText().toString().trim());
			next.performClick();
			assertEquals(activity.getString(inst), text.getText().toString());
		}
		assertEquals(View.VISIBLE, heading.getVisibility());
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals("START", next.getText().toString().trim());
		// Turning the label into START must not itself launch anything.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		next.performClick();
		Intent app = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), app.getComponent().getClassName());
		// The StartAppAd stub logs "showAd" for each request, so this entry shows START asked for
		// an ad.
		assertEquals("showAd", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
	}

	@Test
	public void privacyPolicyOpensInBrowser() {
		Instructions activity = Robolectric.buildActivity(Instructions.class).setup().get();
		activity.findViewById(R.id.textViewPrivacy).performClick();

		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://apps.example/privacypolicy/", browser.getDataString());
	}

	@Test
	public void eachAlarmPostsNewNotificationOpeningInstructions() throws Exception {
		Instructions activity = Robolectric.buildActivity(Instructions.class).setup().get();
		ScheduledAlarm alarm = scheduledAlarm(activity);
		NotificationManager manager = activity.getSystemService(NotificationManager.class);

		// send() delivers the broadcast, and idling runs the receiver on the main looper before
		// the second send.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		List<Notification> posted = shadowOf(manager).getAllNotifications();
		// Two sends must give two notifications, so each post must use a different ID; reusing one
		// would replace the first.
		assertEquals(2, posted.size());
		Notification notification = posted.get(0);
		assertEquals("XP Experience", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound);
		// In a vibration pattern the first value is a delay, so this is 1 s wait, 1 s buzz, 1 s
		// pause, 1 s buzz, 1 s pause.
		assertArrayEquals(new long[] {1000, 1000, 1000, 1000, 1000}, notification.vibrate);
		// Auto-cancel removes the notification once it is tapped.
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		ShadowPendingIntent tap = shadowOf(notification.contentIntent);
		assertTrue(tap.isActivityIntent());
		assertEquals(Instructions.class.getName(), tap.getSavedIntent().getComponent().getClassName());
	}
}
