/*
 * Helpers that let tests open MainActivity and read its screen through data binding and view
 * order, and reach the app's alarm, connectivity and preference services. main finds the binding
 * of the content root, and pageCount and currentPage build on it. type, listenIcon and banner find
 * views by their position relative to other views, so they depend on the layout order. words
 * builds JSON word data, and idle advances the main looper by a short step.
 */
package de.calrinix.wordoftheday;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.calrinix.wordoftheday.databinding.ActivityMainBinding;
import de.calrinix.wordoftheday.databinding.FragmentWordBinding;
import de.calrinix.wordoftheday.ui.activities.MainActivity;
import de.calrinix.wordoftheday.ui.fragments.WordFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the main screen and reads it as a user sees it.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts MainActivity and waits until its words are shown.
     */
    public static ActivityController<MainActivity> openMain() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // openMain returns only once the pager reports at least one page.
        WordServiceRule.idleUntil(() -> pageCount(controller.get()) > 0);
        return controller;
    }

    public static ActivityMainBinding main(MainActivity activity) {
        // The first child of the content frame is the layout set as content view, and its binding
        // is read from it.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    public static int pageCount(MainActivity activity) {
        ViewPager pager = main(activity).pager;
        // The pager has no adapter until words are set, and that case counts as zero pages.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    public static FragmentWordBinding currentPage(MainActivity activity) {
        ViewPager pager = main(activity).pager;
        // FragmentStatePagerAdapter.instantiateItem returns the fragment already held for that
        // position, so the page on screen is read rather than a new one.
        WordFragment fragment = (WordFragment) ((FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, pager.getCurrentItem());
        return DataBindingUtil.getBinding(fragment.getView());
    }

    /**
     * The "type, article" line under the word.
     */
    public static String type(FragmentWordBinding page) {
        ViewGroup column = (ViewGroup) page.wordOfTheDay.getParent();
        // The type line is taken as the sibling right after the word view in the same parent, so
        // it depends on that order in the layout.
        return ((TextView) column.getChildAt(column.indexOfChild(page.wordOfTheDay) + 1)).getText().toString();
    }

    public static View listenIcon(FragmentWordBinding page) {
        // The listen icon is taken as the first child of the word view's parent.
        return ((ViewGroup) page.wordOfTheDay.getParent()).getChildAt(0);
    }

    /**
     * The banner, the last view of a screen's root.
     */
    public static View banner(android.app.Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The banner is taken as the last child of the root, so a view added after it would be
        // read instead.
        return root.getChildAt(root.getChildCount() - 1);
    }

    /**
     * Service data with just these words (timestamp, word, timestamp, word, ...) and no banner.
     */
    public static String words(Object... words) {
        StringBuilder json = new StringBuilder("{\"words\": {\"spotlight\": [");
        // Arguments are read in pairs, so an odd count throws at words[i + 1]; words(1000, "Haus")
        // gives {"words": {"spotlight": [{"timestamp": 1000, "word": "Haus", "example": ""}]}}.
        for (int i = 0; i < words.length; i += 2) {
            json.append(i > 0 ? ", " : "").append("{\"timestamp\": ").append(words[i])
                    .append(", \"word\": \"").append(words[i + 1]).append("\", \"example\": \"\"}");
        }
        return json.append("]}}").toString();
    }

    public static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    public static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // The preferences file is named after the app's package and opened in private mode.
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Runs what is due on the main looper, including pending data bindings.
     */
    public static void idle() {
        // 50 ms lets due messages and posted bindings run without advancing far enough to reach
        // longer delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
