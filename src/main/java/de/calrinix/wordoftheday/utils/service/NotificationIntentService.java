/*
 * Runs on the IntentService worker thread each time it is started and posts one notification. The
 * title is the app name of the build flavour, and the text is today's word if one could be loaded,
 * else a generic new-word text. It also counts its runs in the package-named preferences. If push
 * notifications are enabled there, it then asks AlarmHelper for the next one-shot alarm, which
 * keeps the daily chain going.
 */
package de.calrinix.wordoftheday.utils.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;

import de.calrinix.wordoftheday.BuildConfig;
import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.logic.DataLogic;
import de.calrinix.wordoftheday.logic.models.IWord;
import de.calrinix.wordoftheday.ui.activities.MainActivity;
import de.calrinix.wordoftheday.utils.AccessNetworkState;
import de.calrinix.wordoftheday.utils.AlarmHelper;
import de.calrinix.wordoftheday.utils.Constants;
import de.calrinix.wordoftheday.utils.DateFormatUtil;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * A {@link IntentService} loading the word of the day and displaying it as a notification.
 */
public class NotificationIntentService extends IntentService {

    /**
     * A fixed id means each new notification replaces one that is still shown instead of stacking
     * beside it.
     */
    private static final int NOTIFY_ID = 1;

    /**
     * Constructor of all {@link NotificationIntentService} objects.
     */
    public NotificationIntentService() {
        // IntentService uses this name for its worker thread.
        super("Notification Intent Service");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        int launchCount = preferences.getInt(Constants.PREFERENCES_LAUNCH_COUNT_KEY, 0);
        // apply() writes asynchronously, so the new count is not on disk when this method
        // continues.
        preferences.edit().putInt(Constants.PREFERENCES_LAUNCH_COUNT_KEY, launchCount + 1).apply();

        // Check if the user has disabled push notifications
        boolean isPushNotificationActive = preferences.getBoolean(Constants.PREFERENCES_PUSH_NOTIFICATION_ACTIVE_KEY, true);

        // Shown if no word for today could be loaded.
        String wordOfTheDayString = getString(R.string.new_word_available);

        // When offline, no data is fetched and the fallback text is shown.
        if (AccessNetworkState.getInstance().isOnline(this)) {
            // Starts as an empty list, so if getData throws, the emptiness check below handles it
            // like no data.
            List<? extends IWord> data = new LinkedList<>();

            try {
                data = DataLogic.getInstance().getData(this);
            }
            catch (Exception e) {
                // A failed load is only printed, and the notification is still posted with the
                // fallback text.
                e.printStackTrace();
            }

            // Guards against getData returning null as well as an empty list.
            if (data != null && !data.isEmpty()) {
                // Only the last entry of the list is compared against today.
                IWord word = data.get(data.size() - 1);

                // Both calendars are cut to midnight in the default time zone, so only the
                // calendar day decides the match, e.g. word timestamp 20150605 matches only on 5
                // June 2015.
                Calendar currentTimestamp = Calendar.getInstance();
                currentTimestamp.set(Calendar.HOUR_OF_DAY, 0);
                currentTimestamp.set(Calendar.MINUTE, 0);
                currentTimestamp.set(Calendar.SECOND, 0);
                currentTimestamp.set(Calendar.MILLISECOND, 0);

                // The calendar returned here still carries the current time of day, which is why
                // its time fields are reset below.
                Calendar wordTimestamp = DateFormatUtil.getTimestampCalendarRepresentation(word.getTimestamp());
                wordTimestamp.set(Calendar.HOUR_OF_DAY, 0);
                wordTimestamp.set(Calendar.MINUTE, 0);
                wordTimestamp.set(Calendar.SECOND, 0);
                wordTimestamp.set(Calendar.MILLISECOND, 0);

                // A word from any other day leaves the fallback text in place.
                if (currentTimestamp.getTimeInMillis() == wordTimestamp.getTimeInMillis()) {
                    wordOfTheDayString = word.getWord();
                }
            }
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

        // Any flavour that matches no case, spotlight included, gets the spotlight app name.
        switch (BuildConfig.FLAVOR) {
            case Constants.FLAVOUR_ADESSO:
                mBuilder.setContentTitle(getString(R.string.app_name_adesso));
                break;
            case Constants.FLAVOUR_BUSINESS:
                mBuilder.setContentTitle(getString(R.string.app_name_business));
                break;
            case Constants.FLAVOUR_DEUTSCH:
                mBuilder.setContentTitle(getString(R.string.app_name_deutsch));
                break;
            case Constants.FLAVOUR_ECOS:
                mBuilder.setContentTitle(getString(R.string.app_name_ecos));
                break;
            case Constants.FLAVOUR_ECOUTE:
                mBuilder.setContentTitle(getString(R.string.app_name_ecoute));
                break;
            default:
                mBuilder.setContentTitle(getString(R.string.app_name_spotlight));
                break;
        }

        mBuilder.setSmallIcon(R.drawable.notification_icon);
        mBuilder.setContentText(wordOfTheDayString);
        // Auto-cancel removes the notification once the user taps it.
        mBuilder.setAutoCancel(true);

        Intent resultIntent = new Intent(this, MainActivity.class);

        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent for MainActivity and
        // does not create a new one on each run.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 1, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);

        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotifyMgr.notify(NOTIFY_ID, mBuilder.build());

        // If push notifications are enabled, the alarm is restarted.
        if (isPushNotificationActive) {
            // startAlarm schedules a single alarm for the next 7:30, so without this call no
            // further notification would follow. A missing preference counts as enabled, because
            // it is read with a default of true.
            AlarmHelper.getAlarmHelper().startAlarm(this);
        }
    }
}
