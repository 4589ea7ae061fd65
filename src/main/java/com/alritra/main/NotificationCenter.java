package com.alritra.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alritra.gamecenter.android.thirdSDK.manager.ThirdSDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Schedules local notifications: an alarm per key whose broadcast AlarmReceiver turns into a
 * notification. Keeps the content of each key until its alarm fires.
 */
public class NotificationCenter {
	private static final NotificationCenter ins = new NotificationCenter();

	final Map<String, String> notifications = new HashMap<>();

	public static NotificationCenter getInstance() {
		return ins;
	}

	/**
	 * Shows content in a notification after delayMillis; a later call with the same key replaces
	 * the earlier one.
	 */
	public synchronized void addNotification(String key, String content, long delayMillis) {
		Context context = ThirdSDKManager.getIns().getApplication();
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction("notification_alarm_action");
		intent.putExtra("key", key);
		intent.putExtra("content", content);
		// The request code comes from the key, so a later call with the same key yields the same
		// PendingIntent: FLAG_UPDATE_CURRENT swaps in the new extras and set() replaces the
		// earlier alarm.
		PendingIntent operation = PendingIntent.getBroadcast(context, key.hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP counts wall-clock time and wakes the device; a delayMillis of 60000 fires one
		// minute from now.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, operation);
		notifications.put(key, content);
	}

	public synchronized void removeFromMap(String key) {
		notifications.remove(key);
	}
}
