/*
 * Drives the daily notification path end to end. The alarm set by AlarmHelper fires, which leads
 * to a start of NotificationIntentService. The service posts a notification built from the word
 * data served through WordServiceRule, then schedules the next alarm unless notifications are
 * turned off. The run helper starts the service by hand through Robolectric and polls until a
 * notification appears.
 */
package de.calrinix.wordoftheday.utils.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import de.calrinix.wordoftheday.LocalHourRule;
import de.calrinix.wordoftheday.WordServiceRule;
import de.calrinix.wordoftheday.ui.activities.MainActivity;
import de.calrinix.wordoftheday.utils.AlarmHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static de.calrinix.wordoftheday.LocalHourRule.time;
import static de.calrinix.wordoftheday.Screens.alarms;
import static de.calrinix.wordoftheday.Screens.idle;
import static de.calrinix.wordoftheday.Screens.prefs;
import static de.calrinix.wordoftheday.Screens.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationIntentServiceTest {

    @Rule
    public WordServiceRule mWordService = new WordServiceRule();
    @Rule
    public LocalHourRule mClock = new LocalHourRule();

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Starts the service with the intent and waits for its notification.
     */
    private Notification run(Intent intent) throws Exception {
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE));
        // create() runs first, then startCommand delivers the intent with flags 0 and start id 1.
        Robolectric.buildService(NotificationIntentService.class, intent).create().startCommand(0, 1);
        WordServiceRule.idleUntil(() -> notifications.getAllNotifications().size() > 0);
        // The notification is read back under id 1, the id the service posts it with.
        return notifications.getNotification(1);
    }

    @Test
    public void alarmPostsTodaysWordAndReschedules() throws Exception {
        mClock.set(12);
        // The data holds an older entry for 20240105 and a second entry dated today, formatted as
        // yyyyMMdd. The service must pick today's word, "sunrise", over the older one.
        mWordService.setData(words(20240105, "queue", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), "sunrise"));
        AlarmHelper.getAlarmHelper().startAlarm(mApp);
        // Firing the alarm sends its PendingIntent, and idle() lets that lead to the service
        // start. Robolectric only records started services, so run() starts the recorded intent
        // itself.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        idle();
        Intent started = shadowOf(mApp).getNextStartedService();
        assertEquals(NotificationIntentService.class.getName(), started.getComponent().getClassName());

        Notification notification = run(started);
        assertEquals("Spotlight Word of the Day", shadowOf(notification).getContentTitle().toString());
        assertEquals("sunrise", shadowOf(notification).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The reschedule appears after the notification, so it is polled for. At 12:00 today's
        // 07:30 has passed, so the next alarm is tomorrow's.
        WordServiceRule.idleUntil(() -> alarms().peekNextScheduledAlarm() != null);
        assertEquals(time(1, 7, 30), alarms().getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void withoutTodaysWordItAnnouncesANewWordAndWhenOffDoesNotReschedule() throws Exception {
        // With notifications off and setData never called, the service posts the generic
        // announcement and leaves the alarm list empty.
        prefs().edit().putBoolean("push_notification_active", false).commit();
        Notification notification = run(new Intent(mApp, NotificationIntentService.class));
        assertEquals("A new word of the day is available", shadowOf(notification).getContentText().toString());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
