package de.calrinix.wordoftheday.utils;

import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

/**
 * Helper for  formatting a timestamp to a certain corresponding string, generating a {@link Calendar} object from a timestamp.
 */
public class DateFormatUtil {
    /**
     * Zero-padded day, month and year, for example 05.06.2015.
     */
    private static final String DATE_FORMAT = "dd.MM.yyyy";

    /**
     * Get a formatted date string from a timestamp of the format 20150605.
     *
     * @param timestamp - long in the format 20150605
     * @return {@link String} in the format dd.mm.yyyy
     */
    public static String getFormattedDate(long timestamp) {
        // For example, 20150605 gives day 5, month 6 - 1 = 5 (June, since Calendar months start at
        // 0), and year 2015.
        int day = (int) timestamp % 100;
        int month = ((int) (timestamp / 100)) % 100 - 1;
        int year = (int) (timestamp / 10000);

        // Since the API starts counting months at 0 we have to subtract 1.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Only date fields are set, so hour, minute and second keep the current clock time.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);

        return DateFormat.format(DATE_FORMAT, calendar).toString();
    }

    /**
     * Get a calendar object generated from a timestamp of the format 20150605.
     * This can be used to compare the time and date.
     *
     * @param timestamp - long in the format 20150605
     * @return {@link Calendar}
     */
    public static Calendar getTimestampCalendarRepresentation(long timestamp) {
        int day = (int) timestamp % 100;
        int month = ((int) (timestamp / 100)) % 100 - 1;
        int year = (int) (timestamp / 10000);

        // Since the API starts counting months at 0 we have to subtract 1.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // The time of day is still the current one. Callers comparing dates must clear it, as
        // NotificationIntentService does.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);


        return calendar;
    }
}
