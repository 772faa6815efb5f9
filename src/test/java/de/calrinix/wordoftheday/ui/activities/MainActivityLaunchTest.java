/*
 * Drives MainActivity's launch work through stored preferences, the hour set by LocalHourRule and
 * Robolectric's alarm and dialog shadows. Each test writes the preferences first and then opens
 * the screen, because the launch reads them. Alarm tests compare the scheduled trigger, the stored
 * day and the created flag. Rate-prompt tests set launch_count and look for a newly shown dialog,
 * then press its buttons and check the started intent or the opt-out flag.
 */
package de.calrinix.wordoftheday.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import de.calrinix.wordoftheday.LocalHourRule;
import de.calrinix.wordoftheday.WordServiceRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static de.calrinix.wordoftheday.LocalHourRule.time;
import static de.calrinix.wordoftheday.Screens.alarms;
import static de.calrinix.wordoftheday.Screens.idle;
import static de.calrinix.wordoftheday.Screens.openMain;
import static de.calrinix.wordoftheday.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What MainActivity does at launch: the daily alarm and the rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLaunchTest {

    /**
     * Market URI that the positive rate button is expected to open when an activity can take it.
     */
    private static final String STORE = "market://details?id=de.calrinix.wordoftheday.spotlight";

    @Rule
    public WordServiceRule mWordService = new WordServiceRule();
    @Rule
    public LocalHourRule mClock = new LocalHourRule();

    private static void storeAlarmDay(long day, boolean created, boolean notifications) {
        // Writes the stored alarm day, the created flag and the notification switch in one commit.
        // commit is synchronous, so the values are in place before openMain reads them.
        prefs().edit().putLong("alarm_timestamp", day).putBoolean("is_alarm_created", created)
                .putBoolean("push_notification_active", notifications).commit();
    }

    /**
     * Opens MainActivity at the given launch count and returns the rate prompt it shows, if any.
     */
    private static AlertDialog launch(int count) throws Exception {
        // Sets the launch count that MainActivity uses to decide whether to show the prompt.
        prefs().edit().putInt("launch_count", count).commit();
        // Counting the shown dialogs first keeps a dialog from an earlier launch in the same test
        // from being taken as this launch's prompt.
        int shown = ShadowDialog.getShownDialogs().size();
        openMain();
        // Returns null when the launch added no dialog.
        return ShadowDialog.getShownDialogs().size() > shown ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void schedulesTheDailyAlarmWhenTheStoredDayIsReached() throws Exception {
        // At 15 o'clock, 7:30 has passed, so the alarm is expected at time(1, 7, 30) and the
        // stored day moves on to time(1, 0, 0).
        mClock.set(15);
        storeAlarmDay(time(0, 0, 0), false, true);
        openMain();
        assertEquals(time(1, 7, 30), alarms().getNextScheduledAlarm().triggerAtTime);
        assertEquals(time(1, 0, 0), prefs().getLong("alarm_timestamp", 0));
        assertTrue(prefs().getBoolean("is_alarm_created", false));
    }

    @Test
    public void schedulesOnlyOnceADayWithNotificationsOn() throws Exception {
        // At 3 o'clock, 7:30 is still ahead, so the trigger falls on the same day at time(0, 7,
        // 30).
        mClock.set(3);
        storeAlarmDay(time(0, 0, 0), false, true);
        openMain();
        assertEquals(time(0, 7, 30), alarms().getNextScheduledAlarm().triggerAtTime);
        // Before 7:30 the stored day stays today
        assertEquals(time(0, 0, 0), prefs().getLong("alarm_timestamp", 0));
        // getNextScheduledAlarm removed the first alarm from the shadow's list, so null here means
        // this second open on the same day scheduled nothing.
        openMain();
        assertNull(alarms().getNextScheduledAlarm());

        // With notifications off, nothing is scheduled and the created flag stays false.
        storeAlarmDay(time(0, 0, 0), false, false);
        openMain();
        assertNull(alarms().getNextScheduledAlarm());
        assertFalse(prefs().getBoolean("is_alarm_created", true));

        // A stored day of yesterday is expected to schedule nothing.
        storeAlarmDay(time(-1, 0, 0), false, true);
        openMain();
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void ratePromptOpensTheStoreAndStopsAsking() throws Exception {
        AlertDialog prompt = launch(3);
        assertTrue(prompt.isShowing());
        // The positive button is expected to start a VIEW intent on the market URI.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        // Launch 10 would otherwise prompt, so no dialog here shows that the positive answer opts
        // out.
        assertNull(launch(10));
    }

    @Test
    public void ratePromptAsksAtThreeAndEveryTenthLaunchUnlessOptedOut() throws Exception {
        // Counts 3, 10 and 20 prompt, while 2, 4 and 15 do not, since 15 is past 3 but not a
        // multiple of ten.
        for (int count : new int[] {3, 10, 20}) {
            assertTrue("launch " + count, launch(count) != null);
        }
        for (int count : new int[] {2, 4, 15}) {
            assertNull("launch " + count, launch(count));
        }
        // The opt-out flag stops the prompt even at a prompting count.
        prefs().edit().putBoolean("never_prompt_to_rate_again", true).commit();
        assertNull(launch(30));
    }

    @Test
    public void rateButtonsWithoutStoreAppOpenTheWebPageLaterKeepsAsking() throws Exception {
        // The negative button leaves the opt-out flag unset, so later launches keep asking.
        launch(3).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prefs().getBoolean("never_prompt_to_rate_again", false));

        // Only the web store URL gets a resolving activity, and checkActivities(true) makes
        // starting an unresolved intent fail, so the market link cannot open and the web page is
        // expected instead.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=de.calrinix.wordoftheday.spotlight"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launch(10).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(web.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

        // The positive click above may have set the opt-out flag, so it is cleared to let launch
        // 20 show the prompt.
        prefs().edit().putBoolean("never_prompt_to_rate_again", false).commit();
        // The neutral button is expected to set the opt-out flag.
        launch(20).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(prefs().getBoolean("never_prompt_to_rate_again", false));
    }
}
