/*
 * Checks local notifications end to end. An alarm that NotificationCenter scheduled is fired by
 * hand, AlarmReceiver posts the notification, and tapping it starts the game with the key. The map
 * of pending contents is read directly, since the test shares its package.
 */
package com.alritra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends GameTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Sends the PendingIntent of the next alarm Robolectric recorded, then idles so the broadcast
     * reaches the receiver.
     */
    private void fireNextAlarm() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle();
    }

    @Test
    public void scheduledAlarmShowsANotificationThatOpensTheGame() throws Exception {
        NotificationCenter.getInstance().addNotification("daily", "该下棋了", 60000);
        assertEquals("该下棋了", NotificationCenter.getInstance().notifications.get("daily"));

        fireNextAlarm();

        // The notification is expected under id 1, with the content as both title and text; firing
        // also drops the key from the pending map.
        Notification notification = notifications.getNotification(1);
        assertEquals("该下棋了", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("该下棋了", notification.extras.getString(Notification.EXTRA_TEXT));
        assertFalse(NotificationCenter.getInstance().notifications.containsKey("daily"));

        notification.contentIntent.send();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("daily", started.getStringExtra("key"));
    }

    @Test
    public void aLaterAlarmReplacesTheNotificationAndOtherActionsPostNone() throws Exception {
        // A broadcast with another action posts nothing.
        new AlarmReceiver().onReceive(app, new Intent("other_action").putExtra("content", "x"));
        assertEquals(0, notifications.size());

        NotificationCenter.getInstance().addNotification("a", "first", 1000);
        NotificationCenter.getInstance().addNotification("b", "second", 2000);
        fireNextAlarm();
        fireNextAlarm();

        // Both alarms post under the same id, so the later content replaces the earlier and only
        // one notification remains; both keys leave the map.
        assertEquals(1, notifications.size());
        assertEquals("second", notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(NotificationCenter.getInstance().notifications.isEmpty());
    }
}
