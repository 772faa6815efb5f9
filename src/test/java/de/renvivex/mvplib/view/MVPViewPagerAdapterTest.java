/*
 * Robolectric tests that check two pager adapters, one built through ViewPagerBindings with
 * WordAdapter and one MVPViewPagerAdapter, show one page per WordPresenter in an observable list
 * and follow changes to it. words builds such lists and shown reads the displayed word back from a
 * page through its data binding. After each list change the main looper is idled so any queued
 * updates run before pages are checked.
 */
package de.renvivex.mvplib.view;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import de.calrinix.wordoftheday.BR;
import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.databinding.FragmentWordBinding;
import de.calrinix.wordoftheday.presenter.models.WordPresenter;
import de.calrinix.wordoftheday.ui.adapter.WordAdapter;
import de.renvivex.mvplib.bindings.ViewPagerBindings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MVPViewPagerAdapterTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own fresh, set-up activity.
     */
    private final FragmentActivity mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private static ObservableArrayList<WordPresenter> words(String... words) {
        ObservableArrayList<WordPresenter> list = new ObservableArrayList<>();
        for (String word : words) {
            list.add(new WordPresenter());
            // The presenter is added first and its word set afterwards through its observable
            // field.
            list.get(list.size() - 1).getWord().set(word);
        }
        return list;
    }

    private static String shown(Object page) {
        // Fragment-based adapters return the fragment as the page object and view adapters return
        // the view itself, so both kinds end at a bound fragment_word root.
        View view = page instanceof Fragment ? ((Fragment) page).getView() : (View) page;
        return ((FragmentWordBinding) DataBindingUtil.getBinding(view)).wordOfTheDay.getText().toString();
    }

    // MVPFragmentAdapter and ViewPagerBindings: a fragment per item that follows the list; the adapter is made once.
    @Test
    public void fragmentAdapterShowsAPagePerItemAndFollowsTheList() {
        ViewPager pager = new ViewPager(mActivity);
        pager.setId(R.id.pager);
        mActivity.setContentView(pager);
        ObservableArrayList<WordPresenter> words = words("queue");
        ViewPagerBindings.setItems(pager, words, WordAdapter.class.getName(), mActivity.getSupportFragmentManager());
        WordAdapter adapter = (WordAdapter) pager.getAdapter();
        words.addAll(words("fence"));
        // Without idling, queued work from the added item may not have run when page 1 is
        // requested.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fence", shown(adapter.instantiateItem(pager, 1)));

        ViewPagerBindings.setItems(pager, words("other"), WordAdapter.class.getName(), mActivity.getSupportFragmentManager());
        assertSame(adapter, pager.getAdapter());
        // The count stays 2, the size of the first list after adding "fence", not 1 from the list
        // passed here.
        assertEquals(2, adapter.getCount());
        // A replaced item gets a new page.
        words.set(1, words("hedge").get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hedge", shown(adapter.instantiateItem(pager, 1)));
    }

    // MVPViewPagerAdapter: a bound layout per item; a destroyed page's view is reused for the next item.
    @Test
    public void viewPagerAdapterBindsItemsAndRecyclesViews() {
        // The empty anonymous subclass binds each item to variable BR.presenter in layout
        // fragment_word.
        MVPViewPagerAdapter<WordPresenter> adapter = new MVPViewPagerAdapter<WordPresenter>(BR.presenter, R.layout.fragment_word) { };
        adapter.setItems(words("queue", "fence"));
        FrameLayout container = new FrameLayout(mActivity);

        View first = (View) adapter.instantiateItem(container, 0);
        assertEquals("queue", shown(first));
        adapter.destroyItem(container, 0, first);
        // With page 0 destroyed, asking for page 1 returns that same view object, now bound to
        // "fence".
        assertSame(first, adapter.instantiateItem(container, 1));
        assertEquals("fence", shown(first));
    }

    @Test
    public void viewPagerAdapterShowsTheItemsOfANewList() {
        ViewPager pager = new ViewPager(mActivity);
        mActivity.setContentView(pager);
        MVPViewPagerAdapter<WordPresenter> adapter = new MVPViewPagerAdapter<WordPresenter>(BR.presenter, R.layout.fragment_word) { };
        adapter.setItems(words("queue", "fence"));
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        adapter.setItems(words("hedge"));
        shadowOf(Looper.getMainLooper()).idle();
        // Of the two earlier pages only one child is left, bound to the single item of the new
        // list.
        assertEquals(1, pager.getChildCount());
        assertEquals("hedge", shown(pager.getChildAt(0)));
    }
}
