/*
 * Opens MainActivity on the sample words served by WordServiceRule and checks the pager, the date
 * label, the page texts, the banner and the saved state. In the sample, the four days run oldest
 * to newest: index 0 is labeled 02.01.2024, index 2 is labeled 04.01.2024, and index 3, the last
 * one, is labeled "Today". Tests that change the data call setData before the screen loads or
 * before a resume. Screens that load in the background are polled with idleUntil.
 */
package de.calrinix.wordoftheday.ui.activities;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import de.calrinix.wordoftheday.WordServiceRule;
import de.calrinix.wordoftheday.databinding.ActivityMainBinding;
import de.calrinix.wordoftheday.databinding.FragmentWordBinding;

import net.hockeyapp.android.CrashManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import static de.calrinix.wordoftheday.Screens.banner;
import static de.calrinix.wordoftheday.Screens.connectivity;
import static de.calrinix.wordoftheday.Screens.currentPage;
import static de.calrinix.wordoftheday.Screens.idle;
import static de.calrinix.wordoftheday.Screens.main;
import static de.calrinix.wordoftheday.Screens.openMain;
import static de.calrinix.wordoftheday.Screens.pageCount;
import static de.calrinix.wordoftheday.Screens.type;
import static de.calrinix.wordoftheday.Screens.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Toast text expected whenever no words can be fetched or shown.
     */
    private static final String NO_CONNECTION = "No internet connection";
    /**
     * The example keeps its line break between the two sentences.
     */
    private static final String EXAMPLE = "There was a long queue at the post office.\nWe waited for an hour.";

    @Rule
    public WordServiceRule mWordService = new WordServiceRule();

    private static String label(MainActivity activity) {
        // Date label above the pager, which reads "Today" for the last page and a dd.MM.yyyy date
        // otherwise.
        return main(activity).date.getText().toString();
    }

    private static String word(MainActivity activity) {
        return currentPage(activity).wordOfTheDay.getText().toString();
    }

    @Test
    public void showsTheWordsOldestToNewestOpenedOnToday() throws Exception {
        // The sample gives four pages, and the screen opens on the last one.
        MainActivity activity = openMain().get();
        assertEquals(4, pageCount(activity));
        assertEquals(3, main(activity).pager.getCurrentItem());
        assertEquals("Today", label(activity));
        FragmentWordBinding page = currentPage(activity);
        assertEquals("queue", page.wordOfTheDay.getText().toString());
        assertEquals("noun, die", type(page));
        assertEquals("Warteschlange", page.germanTranslation.getText().toString());
        assertEquals(EXAMPLE, page.example.getText().toString());

        // Setting the pager directly stands in for a swipe, and index 0 holds the oldest word.
        main(activity).pager.setCurrentItem(0);
        idle();
        assertEquals("umbrella", word(activity));
    }

    @Test
    public void offlineShowsStoredWordsOrNoConnectionToast() throws Exception {
        // The active network is kept so it can be restored, and setting it to null makes the
        // device look offline.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Loading runs off the main thread, so the toast is polled for instead of read right away.
        WordServiceRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(NO_CONNECTION, ShadowToast.getTextOfLatestToast());
        assertEquals(0, pageCount(empty));

        // An online open first stores the four words, so the offline open that follows, with the
        // service answering "{}", can still show them.
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        openMain();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        mWordService.setData("{}");
        MainActivity offline = openMain().get();
        assertEquals(4, pageCount(offline));
        assertEquals("queue", word(offline));
    }

    @Test
    public void emptyWordListShowsNoConnectionToast() throws Exception {
        // words() with no days serves an empty list, which ends like the offline case: the toast
        // and no pages.
        mWordService.setData(words());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WordServiceRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(NO_CONNECTION, ShadowToast.getTextOfLatestToast());
        assertEquals(0, pageCount(activity));
    }

    @Test
    public void navigatesDaysWithArrowsSwipesAndToday() throws Exception {
        MainActivity activity = openMain().get();
        ActivityMainBinding screen = main(activity);
        // The clicks go to the arrows' parent views, not to the arrow images.
        View previous = (View) screen.previousDayButton.getParent();
        View next = (View) screen.nextDayButton.getParent();
        // Alpha 128 dims an arrow that has no further day in its direction, and 255 marks it
        // usable.
        assertEquals(128, screen.nextDayButton.getImageAlpha());
        assertEquals(View.INVISIBLE, screen.toolbar.buttonToday.getVisibility());

        previous.performClick();
        idle();
        assertEquals(2, screen.pager.getCurrentItem());
        assertEquals("04.01.2024", label(activity));
        assertEquals(View.VISIBLE, screen.toolbar.buttonToday.getVisibility());
        assertEquals(255, screen.nextDayButton.getImageAlpha());

        // Three more clicks from index 2 reach 1 and then 0, and the third click stays at 0, so
        // the previous arrow is dimmed.
        previous.performClick();
        previous.performClick();
        previous.performClick();
        idle();
        assertEquals(0, screen.pager.getCurrentItem());
        assertEquals("02.01.2024", label(activity));
        assertEquals(128, screen.previousDayButton.getImageAlpha());

        next.performClick();
        idle();
        assertEquals("03.01.2024", label(activity));
        assertEquals(255, screen.previousDayButton.getImageAlpha());

        // A swipe back to the last page gives "Today" again, and a swipe to index 2 gives its
        // date, just as the arrow did.
        screen.pager.setCurrentItem(3);
        idle();
        assertEquals("Today", label(activity));
        screen.pager.setCurrentItem(2);
        idle();
        assertEquals("04.01.2024", label(activity));

        // The today button jumps to the last index, hides itself and dims the next arrow again.
        screen.toolbar.buttonToday.performClick();
        idle();
        assertEquals(3, screen.pager.getCurrentItem());
        assertEquals("Today", label(activity));
        assertEquals(View.INVISIBLE, screen.toolbar.buttonToday.getVisibility());
        assertEquals(128, screen.nextDayButton.getImageAlpha());
    }

    @Test
    public void swipeToTheFirstOfTwoDaysShowsTodayButtonAndNextArrow() throws Exception {
        // With two days, index 0 is not the newest, so the today button shows, the next arrow is
        // usable and the previous arrow is dimmed.
        mWordService.setData(words(20240105, "queue", 20240106, "sunrise"));
        MainActivity activity = openMain().get();
        main(activity).pager.setCurrentItem(0);
        idle();
        assertEquals("05.01.2024", label(activity));
        assertEquals(View.VISIBLE, main(activity).toolbar.buttonToday.getVisibility());
        assertEquals(255, main(activity).nextDayButton.getImageAlpha());
        assertEquals(128, main(activity).previousDayButton.getImageAlpha());
    }

    @Test
    public void bannerShowsAndOpensItsTarget() throws Exception {
        MainActivity activity = openMain().get();
        // The banner only becomes visible after a background load, so it is polled for before the
        // click.
        WordServiceRule.idleUntil(() -> banner(activity).getVisibility() == View.VISIBLE);
        banner(activity).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.vocab-publisher.example/spotlight/subscribe", opened.getDataString());

        // With data holding a single word, a freshly opened screen keeps the banner gone.
        mWordService.setData(words(20240105, "queue"));
        assertEquals(View.GONE, banner(openMain().get()).getVisibility());
    }

    @Test
    public void resumeShowsANewWordOfTheDay() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        // The data changes after the screen is open, and pause and resume are expected to reload
        // it, ending on the newest of the two days.
        mWordService.setData(words(20240105, "queue", 20240106, "sunrise"));
        controller.pause().resume();
        WordServiceRule.idleUntil(() -> pageCount(controller.get()) == 2);
        idle();
        assertEquals("Today", label(controller.get()));
        assertEquals("sunrise", word(controller.get()));
    }

    // The saved state goes through a Parcel, as when the process is restarted
    @Test
    public void recreatedScreenKeepsItsWordsWithoutLoading() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        Bundle saved = new Bundle();
        // The state is saved in the same pause, save and stop order as when an activity goes to
        // the background.
        controller.pause().saveInstanceState(saved).stop();
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets readBundle read what was just written, and MainActivity's
        // class loader is passed for the app's own parcelable types.
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(MainActivity.class.getClassLoader());
        // From here on the service answers "{}", so a fetch on recreation cannot supply the words.
        mWordService.setData("{}");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(restored).get();
        idle();
        assertEquals(4, pageCount(activity));
        FragmentWordBinding page = currentPage(activity);
        assertEquals("queue", page.wordOfTheDay.getText().toString());
        assertEquals("Warteschlange", page.germanTranslation.getText().toString());
        assertEquals(EXAMPLE, page.example.getText().toString());
        // The explanation, which is not checked through a view here, is read from the presenter to
        // show it also survived the parcel.
        assertEquals("a line of people waiting for something", page.getPresenter().mExplanation.get());
        main(activity).pager.setCurrentItem(2);
        idle();
        assertEquals("04.01.2024", label(activity));
    }

    @Test
    public void registersCrashManagerOnEachResume() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        // CrashManager keeps the registered context in a static weakContext field. Clearing it
        // first ensures that the value read afterwards comes from this resume.
        Field context = CrashManager.class.getDeclaredField("weakContext");
        context.setAccessible(true);
        context.set(null, null);
        controller.pause().resume();
        assertSame(controller.get(), ((WeakReference<?>) context.get(null)).get());
    }
}
