/*
 * Checks the daily reminder from scheduling to tap. Scheduling must leave exactly one repeating
 * alarm, a day apart and first due at least a day ahead, whose broadcast is addressed to
 * NotificationReceiver. Delivering that broadcast must post notification 1 with the app name and
 * the afk text, and tapping it must open MainActivity.
 */
package zalrotra.music.guess.christmas;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import zalrotra.music.guess.christmas.notification.NotificationReceiver;
import zalrotra.quiz.music.christmas.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReminderTest extends AppRobot {

    @Test
    public void theStartSetsADailyReminderThatOpensTheGame() {
        // Taken before start(), so the trigger bound below holds however long setup takes: the
        // first reminder lies a full day or more after the test began.
        long now = System.currentTimeMillis();
        start();
        // The count of one below means this call, made after start(), must not add a second alarm,
        // whether or not start() already scheduled one.
        activity.scheduleDailyReminder();

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() >= now + AlarmManager.INTERVAL_DAY);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), broadcast.getComponent().getClassName());

        // Robolectric's alarm manager only records alarms, so the saved intent is sent by hand to
        // stand in for the alarm firing; the receiver runs on the main looper, which must run
        // before the notification is read.
        activity.sendBroadcast(broadcast);
        idle();

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationReceiver must post under id 1; any other id gives no notification here and
        // the extras reads fail.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals(activity.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.afk), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
