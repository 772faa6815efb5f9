/*
 * Checks the daily alarm time under a fixed local hour set through the LocalHourRule clock.
 * startAlarm schedules an alarm on the shadowed AlarmManager that alarms() returns, and the helper
 * also reports a scheduled time of its own.
 */
package de.calrinix.wordoftheday.utils;

import android.content.Context;

import de.calrinix.wordoftheday.LocalHourRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static de.calrinix.wordoftheday.LocalHourRule.time;
import static de.calrinix.wordoftheday.Screens.alarms;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AlarmHelperTest {

    @Rule
    public LocalHourRule mClock = new LocalHourRule();

    @Test
    public void alarmIsAtHalfPastSevenTodayOrTomorrowOncePassed() {
        Context app = RuntimeEnvironment.getApplication();
        // At 03:00, half past seven is still ahead, so both the alarm and the helper's time are
        // today's, time(0, 7, 30).
        mClock.set(3);
        AlarmHelper.getAlarmHelper().startAlarm(app);
        assertEquals(time(0, 7, 30), alarms().getNextScheduledAlarm().triggerAtTime);
        assertEquals(time(0, 7, 30), AlarmHelper.getAlarmHelper().getAlarmHelperScheduledTime());

        // At 15:00 today's 07:30 has passed, so the scheduled alarm moves one day on, while the
        // helper's reported time stays at day 0.
        mClock.set(15);
        AlarmHelper.getAlarmHelper().startAlarm(app);
        assertEquals(time(1, 7, 30), alarms().getNextScheduledAlarm().triggerAtTime);
        assertEquals(time(0, 7, 30), AlarmHelper.getAlarmHelper().getAlarmHelperScheduledTime());
    }
}
