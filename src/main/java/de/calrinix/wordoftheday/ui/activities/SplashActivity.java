/*
 * Runs once per app start: counts launches, clears the daily alarm-created flag on the first start
 * of a new calendar day, then opens MainActivity after a fixed delay and closes itself.
 */
package de.calrinix.wordoftheday.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import de.calrinix.wordoftheday.utils.Constants;

import java.util.Calendar;
import java.util.Locale;

public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds, so 2000 means two seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        int launchCount = prefs.getInt(Constants.PREFERENCES_LAUNCH_COUNT_KEY, 0);
        // The count starts at 0, so the first launch stores 1.
        prefs.edit().putInt(Constants.PREFERENCES_LAUNCH_COUNT_KEY, launchCount + 1).apply();

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // Truncating the time fields gives local midnight of today.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long todayInMillis = cal.getTimeInMillis();

        long lastDateInMillis = prefs.getLong(Constants.PREFERENCES_ALARM_TIMESTAMP_KEY, 0);

        // The default of 0 makes the first run always pass; later runs on the same day compare
        // equal and skip, and the next day's midnight is larger again.
        if (lastDateInMillis < todayInMillis) {
            prefs.edit().putLong(Constants.PREFERENCES_ALARM_TIMESTAMP_KEY, todayInMillis).apply();
            prefs.edit().putBoolean(Constants.PREFERENCES_ALARM_CREATED_KEY, false).apply();
        }

        new Handler().postDelayed(() -> {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            // Finishing keeps the splash out of the back stack.
            finish();
        }, SPLASH_DISPLAY_LENGTH);
    }
}
