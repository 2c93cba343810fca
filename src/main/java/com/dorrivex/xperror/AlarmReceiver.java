/*
 * Turns each broadcast it receives into a status-bar notification with the default notification
 * sound and a vibration pattern, and tapping the notification opens Instructions. The broadcast
 * comes from the daily repeating alarm that Instructions schedules.
 */
package com.dorrivex.xperror;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * Id for the next notification. It grows after each notify, so successive alarms add new
	 * notifications instead of replacing one. Being static, it starts again at 1 whenever the
	 * process restarts.
	 */
	private static int MID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		long when = System.currentTimeMillis();

		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent notificationIntent = new Intent(context, Instructions.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
		// posted here.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.mipmap.ic_launcher).setContentTitle("XP Experience")
				.setContentText("Let have some errors in XP :) and different sounds").setSound(alarmSound).setAutoCancel(true).setWhen(when)
				.setContentIntent(contentIntent).setVibrate(new long[] {1000, 1000, 1000, 1000, 1000});

		mNotificationManager.notify(MID, mNotifyBuilder.build());
		MID++;
	}
}
