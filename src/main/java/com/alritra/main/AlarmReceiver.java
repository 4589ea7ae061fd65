/*
 * Turns a broadcast with action notification_alarm_action into a system notification that uses the
 * "content" extra as both title and text. Tapping it sends a notification_notification_action
 * broadcast carrying the same "key" to NotificationReceiver. It then drops that key from
 * NotificationCenter's map, and broadcasts with any other action are ignored.
 */
package com.alritra.main;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.chinesechess.R;

public class AlarmReceiver extends BroadcastReceiver {
	private static final String TAG = AlarmReceiver.class.getSimpleName();

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent mintent) {
			// Calling equals on the literal means a null action is ignored instead of throwing.
			if ("notification_alarm_action".equals(mintent.getAction())) {
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// 通知的消息
				String alarmContent = mintent.getStringExtra("content");
				String notificationIndex = mintent.getStringExtra("key");
				Log.e(TAG,"receive alarm with key" + notificationIndex + " content: "+ alarmContent);
				Intent intent = new Intent(context, NotificationReceiver.class);
				intent.setAction("notification_notification_action");
				intent.putExtra("key", notificationIndex);
				// Request code 0 with an unchanged action makes every alarm reuse one
				// PendingIntent. FLAG_UPDATE_CURRENT then overwrites its key extra with the newest
				// one.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				Notification notification = new Notification.Builder(context)
						.setSmallIcon(R.drawable.icon)
						.setContentTitle(alarmContent).setDefaults(Notification.DEFAULT_ALL).setContentText(alarmContent).setContentIntent(pendingIntent).getNotification();

				// Fixed id 1 makes each new alarm replace any notification already shown from
				// here.
				notificationManager.notify(1, notification);
				NotificationCenter.getInstance().removeFromMap(notificationIndex);
			}
	}
}
