package de.calrinix.wordoftheday.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.calrinix.wordoftheday.utils.service.NotificationIntentService;

/**
 * A {@link BroadcastReceiver} receiving the daily alarm set by
 * {@link de.calrinix.wordoftheday.utils.AlarmHelper}. It starts the
 * {@link NotificationIntentService}, which shows the word of the day as a notification.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, NotificationIntentService.class));
    }
}
