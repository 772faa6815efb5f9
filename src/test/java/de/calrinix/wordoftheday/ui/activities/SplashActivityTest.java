/*
 * Tests what SplashActivity does on setup and after its delay. It counts the launch, resets the
 * stored alarm day and created flag when the stored day is not today, and then starts MainActivity
 * and finishes itself after two seconds. The hour comes from LocalHourRule.
 */
package de.calrinix.wordoftheday.ui.activities;

import android.content.Intent;
import android.os.Looper;

import de.calrinix.wordoftheday.LocalHourRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static de.calrinix.wordoftheday.LocalHourRule.time;
import static de.calrinix.wordoftheday.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public LocalHourRule mClock = new LocalHourRule();

    @Test
    public void countsTheLaunchResetsTheAlarmDayAndOpensMainAfterTwoSeconds() {
        mClock.set(12);
        // Launch count 4, a stored day of yesterday and the created flag set are the state before
        // this launch.
        prefs().edit().putInt("launch_count", 4).putLong("alarm_timestamp", time(-1, 0, 0))
                .putBoolean("is_alarm_created", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The count goes from 4 to 5, the stored day becomes today's time(0, 0, 0), and the
        // created flag is cleared.
        assertEquals(5, prefs().getInt("launch_count", 0));
        assertEquals(time(0, 0, 0), prefs().getLong("alarm_timestamp", 0));
        assertFalse(prefs().getBoolean("is_alarm_created", true));

        // After 1900 ms nothing has started yet, and 100 ms more, 2000 ms in all, brings
        // MainActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondLaunchOnTheSameDayKeepsTheAlarmFlag() {
        mClock.set(12);
        // A stored day that is already today leaves both the day and the created flag as they
        // were.
        prefs().edit().putLong("alarm_timestamp", time(0, 0, 0)).putBoolean("is_alarm_created", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(time(0, 0, 0), prefs().getLong("alarm_timestamp", 0));
        assertTrue(prefs().getBoolean("is_alarm_created", false));
    }
}
