package de.calrinix.wordoftheday.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.calrinix.wordoftheday.utils.receiver.AlarmReceiver;

import java.util.Calendar;
import java.util.Locale;

/**
 * Helper class creating and destroying an alarm which fires once per day at a certain point in time.
 * The class is implemented as a Singleton.
 */
public class AlarmHelper {

    /**
     * Used as instance of {@link AlarmHelper}.
     */
    private static AlarmHelper sAlarmHelper;

    // Schedule the alarm to go off at 7.30am
    private final static int ALARM_START_HOUR = 7;
    /**
     * ALARM_START_HOUR, ALARM_START_MINUTE and ALARM_START_SECOND together give 7:30:00 in the
     * device's local time.
     */
    private final static int ALARM_START_MINUTE = 30;
    private final static int ALARM_START_SECOND = 0;

    /**
     * Method used to get a singleton implementation of the
     * {@link AlarmHelper}
     *
     * @return {@link AlarmHelper}
     */
    public static AlarmHelper getAlarmHelper() {
        // Created lazily on first use. The class holds no instance state, so every caller
        // schedules and cancels the same alarm.
        if (sAlarmHelper == null) {
            sAlarmHelper = new AlarmHelper();
        }

        return sAlarmHelper;
    }

    /**
     * Get the corresponding timeInMillis of the calendar to start the alarm at.
     *
     * @return long timeInMillis
     */
    public long getAlarmHelperScheduledTime() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        // Only time-of-day fields are overwritten, so the result is 7:30:00.000 of the current
        // date, even if that moment has already passed.
        calendar.set(Calendar.HOUR_OF_DAY, ALARM_START_HOUR);
        calendar.set(Calendar.MINUTE, ALARM_START_MINUTE);
        calendar.set(Calendar.SECOND, ALARM_START_SECOND);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Method used to start the alarm which fires once per day if set.
     *
     * @param context - {@link Context}
     */
    public void startAlarm(Context context) {
        // set schedules a single shot. The daily repetition comes from NotificationIntentService
        // calling startAlarm again after each run.
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 1 and the explicit AlarmReceiver intent must match stopAlarm exactly, or
        // cancel will not find this alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, 0);

        Calendar now = Calendar.getInstance(Locale.getDefault());
        // Millis are zeroed here too, so a start at exactly 7:30:00 compares equal and is not
        // moved to tomorrow.
        now.set(Calendar.MILLISECOND, 0);

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, ALARM_START_HOUR);
        calendar.set(Calendar.MINUTE, ALARM_START_MINUTE);
        calendar.set(Calendar.SECOND, ALARM_START_SECOND);
        calendar.set(Calendar.MILLISECOND, 0);

        // A time already past moves to tomorrow. For example, a start at 9:00 fires at 7:30 the
        // next day.
        if (calendar.before(now)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Set the Alarm
        manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Method used to stop a running alarm.
     *
     * @param context - {@link Context}
     */
    public void stopAlarm(Context context) {
        Log.d("AlarmHelper", "Alarm stopped");

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Must be built like the one in startAlarm (request code 1, same intent) so cancel matches
        // it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, 0);

        // cancel the Alarm
        manager.cancel(pendingIntent);
    }
}
