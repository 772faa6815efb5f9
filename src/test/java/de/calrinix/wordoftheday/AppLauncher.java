package de.calrinix.wordoftheday;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.calrinix.wordoftheday.databinding.ActivityMainBinding;
import de.calrinix.wordoftheday.databinding.FragmentWordBinding;
import de.calrinix.wordoftheday.ui.activities.MainActivity;
import de.calrinix.wordoftheday.ui.activities.SplashActivity;
import de.calrinix.wordoftheday.ui.fragments.WordFragment;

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
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity finished: " + splash.isFinishing() + ", opened: "
                + next.getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        WordServiceRule.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);

        ActivityMainBinding screen = DataBindingUtil.getBinding(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        System.out.println("date label: " + screen.date.getText());
        System.out.println("pages: " + pager.getAdapter().getCount() + ", current: " + (pager.getCurrentItem() + 1));
        if (pager.getAdapter().getCount() > 0) {
            WordFragment page = (WordFragment) ((FragmentStatePagerAdapter) pager.getAdapter())
                    .instantiateItem(pager, pager.getCurrentItem());
            FragmentWordBinding word = DataBindingUtil.getBinding(page.getView());
            ViewGroup column = (ViewGroup) word.wordOfTheDay.getParent();
            System.out.println("word: " + word.wordOfTheDay.getText());
            System.out.println("type: " + ((TextView) column.getChildAt(column.indexOfChild(word.wordOfTheDay) + 1)).getText());
            System.out.println("translation: " + word.germanTranslation.getText());
            System.out.println("example: " + word.example.getText());
        }
        ViewGroup root = (ViewGroup) screen.getRoot();
        System.out.println("banner shown: " + (root.getChildAt(root.getChildCount() - 1).getVisibility() == View.VISIBLE));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
