/*
 * Drives the app through Robolectric from SplashActivity to MainActivity and prints what the main
 * screen shows, so that a run is checked by reading its output. The splash is set up first and the
 * main looper is advanced, and the intent it then started is used to build MainActivity. The test
 * waits for pages to appear, then reads the pager, the current word page, the banner and the
 * latest toast. The WordServiceRule field is applied by JUnit around the test.
 */
package de.calrinix.wordoftheday;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import de.calrinix.wordoftheday.databinding.FragmentWordBinding;
import de.calrinix.wordoftheday.ui.activities.MainActivity;
import de.calrinix.wordoftheday.ui.activities.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the device would: SplashActivity, its hand-over to MainActivity, the words
 * from the stand-in word service; then prints what the main screen shows. Not run by default:
 * mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dwords.file=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Rule
    public WordServiceRule mWordService = new WordServiceRule();

    @Test
    public void launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by two seconds runs the work the splash posted within that
        // time, so its next activity is only read afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity finished: " + splash.isFinishing() + ", opened: "
                + next.getComponent().getShortClassName());

        // MainActivity is built from the intent the splash started, so it gets the same data the
        // device would pass on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The wait ends once the adapter reports at least one page.
        WordServiceRule.idleUntil(() -> Screens.pageCount(main) > 0);

        ViewPager pager = Screens.main(main).pager;
        System.out.println("date label: " + Screens.main(main).date.getText());
        // getCurrentItem is zero-based, so 1 is added to match how a user counts pages.
        System.out.println("pages: " + Screens.pageCount(main) + ", current: " + (pager.getCurrentItem() + 1));
        // Guards currentPage, which would ask an empty adapter for the item at the current
        // position.
        if (Screens.pageCount(main) > 0) {
            FragmentWordBinding word = Screens.currentPage(main);
            System.out.println("word: " + word.wordOfTheDay.getText());
            System.out.println("type: " + Screens.type(word));
            System.out.println("translation: " + word.germanTranslation.getText());
            System.out.println("example: " + word.example.getText());
        }
        System.out.println("banner shown: " + (Screens.banner(main).getVisibility() == View.VISIBLE));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
