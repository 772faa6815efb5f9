/*
 * Checks that DateFormatUtil reads dates given as yyyyMMdd integers, both as zero-padded
 * dd.MM.yyyy text and as a Calendar.
 */
package de.calrinix.wordoftheday.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateFormatUtilTest {

    @Test
    public void formatsYyyyMmDdAsPaddedDayMonthYear() {
        // 20150605 splits into day 05, month 06 and year 2015, and the leading zeros are kept.
        assertEquals("05.06.2015", DateFormatUtil.getFormattedDate(20150605));
        assertEquals("31.12.2023", DateFormatUtil.getFormattedDate(20231231));
    }

    @Test
    public void calendarOfYyyyMmDdHasThatDate() {
        // Calendar months are zero-based, so the 02 in the input must come back as
        // Calendar.FEBRUARY, and a leap day must not roll over into March.
        Calendar calendar = DateFormatUtil.getTimestampCalendarRepresentation(20240229);
        assertEquals(2024, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, calendar.get(Calendar.MONTH));
        assertEquals(29, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
