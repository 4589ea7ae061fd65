/*
 * Handles the broadcast of a tapped notification by starting the app's launch activity with the
 * notification's key as its "key" extra; any other action is ignored.
 */
package com.alritra.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A tapped notification: opens the game with the notification's key.
 */
public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("notification_notification_action".equals(intent.getAction())) {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			// A receiver's context has no activity task, so the new-task flag is needed to start
			// an activity from it.
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launch.putExtra("key", intent.getStringExtra("key"));
			context.startActivity(launch);
		}
	}
}
