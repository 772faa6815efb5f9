package de.calrinix.wordoftheday.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import de.calrinix.wordoftheday.utils.AlarmHelper;
import de.calrinix.wordoftheday.utils.Constants;

/**
 * A {@link BroadcastReceiver} which restarts the push notifier alarm
 * if push notifications are enabled in the preferences of the application.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmHelper alarmHelper = AlarmHelper.getAlarmHelper();

        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Defaults to true, so after boot the alarm is restarted unless notifications were
        // disabled. Alarms set through AlarmManager do not survive a reboot.
        boolean isPushNotificationActive = preferences.getBoolean(Constants.PREFERENCES_PUSH_NOTIFICATION_ACTIVE_KEY, true);

        if (isPushNotificationActive) {
            // Start a new alarm
            alarmHelper.startAlarm(context);
        }
    }
}
