/*
 * Tests SettingsActivity opened from the main menu and directly. It checks its banner, its store
 * link, its close item and the notification switch, which cancels or schedules the daily alarm and
 * saves its state to preferences only on pause. Alarm times depend on the hour set by
 * LocalHourRule.
 */
package de.calrinix.wordoftheday.ui.activities;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import de.calrinix.wordoftheday.LocalHourRule;
import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.WordServiceRule;
import de.calrinix.wordoftheday.utils.AlarmHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static de.calrinix.wordoftheday.LocalHourRule.time;
import static de.calrinix.wordoftheday.Screens.alarms;
import static de.calrinix.wordoftheday.Screens.banner;
import static de.calrinix.wordoftheday.Screens.idle;
import static de.calrinix.wordoftheday.Screens.openMain;
import static de.calrinix.wordoftheday.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public WordServiceRule mWordService = new WordServiceRule();
    @Rule
    public LocalHourRule mClock = new LocalHourRule();

    private static ActivityController<SettingsActivity> open() {
        // Idling after setup runs the main-looper work that setup posted.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        return controller;
    }

    private static Switch notificationSwitch(SettingsActivity activity) {
        // Finds the switch by position: the first child of the content view, then that view's
        // first child, then its fourth child. Any change to the settings layout's order breaks
        // this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (Switch) ((ViewGroup) root.getChildAt(0)).getChildAt(3);
    }

    @Test
    public void menuOpensSettingsWithBannerAndStoreLinkAndCloseFinishes() throws Exception {
        MainActivity main = openMain().get();
        WordServiceRule.idleUntil(() -> banner(main).getVisibility() == View.VISIBLE);
        // The settings menu item is expected to start SettingsActivity with the slide_up enter
        // animation, and that same intent builds the settings screen below.
        shadowOf(main).clickMenuItem(R.id.settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.anim.slide_up, shadowOf(main).getPendingTransitionEnterAnimationResourceId());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        // The banner, which main showed once loaded, is expected to be visible in settings too and
        // to open the same subscribe page.
        assertEquals(View.VISIBLE, banner(settings).getVisibility());
        banner(settings).performClick();
        Intent target = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals("https://www.vocab-publisher.example/spotlight/subscribe", target.getDataString());

        TextView rate = (TextView) settings.findViewById(R.id.settings_app_rate_content);
        Spanned text = (Spanned) rate.getText();
        // The rate text carries exactly one link, covering the words "App Store" and pointing at
        // the web store page.
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("App Store", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("http://play.google.com/store/apps/details?id=de.calrinix.wordoftheday.spotlight", links[0].getURL());

        // The close item finishes the screen with the slide_down exit animation.
        shadowOf(settings).clickMenuItem(R.id.close);
        assertTrue(settings.isFinishing());
        assertEquals(R.anim.slide_down, shadowOf(settings).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void switchCancelsAndSchedulesTheAlarmAndIsSavedOnPause() {
        mClock.set(12);
        // At 12 o'clock, an alarm is started before the screen opens, and the switch is then
        // expected to show on.
        AlarmHelper.getAlarmHelper().startAlarm(RuntimeEnvironment.getApplication());
        ActivityController<SettingsActivity> controller = open();
        Switch toggle = notificationSwitch(controller.get());
        assertTrue(toggle.isChecked());

        // Turning the switch off cancels every scheduled alarm at once, while the preference
        // changes only when the activity pauses.
        toggle.performClick();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        controller.pause();
        assertFalse(prefs().getBoolean("push_notification_active", true));

        controller.resume();
        // Turning it back on at 12, past 7:30, schedules the next day's time(1, 7, 30).
        toggle.performClick();
        assertEquals(time(1, 7, 30), alarms().getNextScheduledAlarm().triggerAtTime);
        controller.pause();
        assertTrue(prefs().getBoolean("push_notification_active", false));
    }

    @Test
    public void storedOffShowsOffAndOnDoesNotScheduleWhileTheAlarmRuns() {
        // Notifications stored off, with alarm_is_running set, show the switch off, and switching
        // it on is expected to schedule nothing.
        prefs().edit().putBoolean("push_notification_active", false).putBoolean("alarm_is_running", true).commit();
        Switch toggle = notificationSwitch(open().get());
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(toggle.isChecked());
        assertNull(alarms().getNextScheduledAlarm());
    }
}
