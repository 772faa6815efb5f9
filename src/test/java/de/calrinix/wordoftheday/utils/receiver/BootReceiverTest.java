/*
 * Sends the boot-completed broadcast to the app and inspects the shadowed AlarmManager. Boot must
 * schedule a wake-up alarm aimed at AlarmReceiver, unless the push_notification_active preference
 * is false, in which case nothing is scheduled.
 */
package de.calrinix.wordoftheday.utils.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static de.calrinix.wordoftheday.Screens.alarms;
import static de.calrinix.wordoftheday.Screens.idle;
import static de.calrinix.wordoftheday.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void bootSchedulesTheDailyAlarm() {
        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is not handled inside sendBroadcast, so idle() has to run before the alarm
        // list is read.
        idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm's PendingIntent is unwrapped through its shadow to read the component it would
        // start.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootWithNotificationsOffSchedulesNothing() {
        // commit() writes the flag synchronously, so the receiver already sees it as false.
        prefs().edit().putBoolean("push_notification_active", false).commit();
        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
