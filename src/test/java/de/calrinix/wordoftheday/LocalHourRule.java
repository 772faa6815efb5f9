package de.calrinix.wordoftheday;

import org.junit.rules.ExternalResource;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The code reads the clock through Calendar: this sets the default time zone so that the local
 * time is now the given hour, and restores the zone after the test.
 */
public class LocalHourRule extends ExternalResource {

    private static final long HOUR = 3600_000L;
    private TimeZone mSaved;

    public void set(int hour) {
        if (mSaved == null) {
            mSaved = TimeZone.getDefault();
        }
        long offset = Math.floorMod(hour * HOUR - new Date().getTime(), 24 * HOUR);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 12 * HOUR ? offset - 24 * HOUR : offset), "Test"));
    }

    /**
     * The local time in days from today at hour:minute, built as the code builds it.
     */
    public static long time(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    protected void after() {
        if (mSaved != null) {
            TimeZone.setDefault(mSaved);
        }
    }
}
