/*
 * Hosts a HostPresenter in both an MVPActivity and an MVPFragment added to it, and checks the
 * lifecycle calls, context and state handling around a recreate. Each presenter logs its callbacks
 * in mCalls. On a fresh start it loads a name in the background, while a restored presenter logs
 * the saved mName and loads nothing. recreate() must destroy the first presenters, clear their
 * context, and give the new ones the state saved from the old.
 */
package de.renvivex.mvplib.view;

import android.os.Bundle;
import android.os.Looper;

import de.calrinix.wordoftheday.R;
import de.renvivex.mvplib.annotations.MVPIncludeToState;
import de.renvivex.mvplib.presenter.MVPPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MVPActivityTest {

    public static class HostPresenter extends MVPPresenter {
        @MVPIncludeToState String mName = "new";
        final List<String> mCalls = new ArrayList<>();

        @Override
        protected void onPresenterCreated() {
            // Logs isRestored() and mName as they are at creation, so the log shows whether the
            // restored value was already in place before this callback.
            mCalls.add("created " + isRestored() + " " + mName);
            if (!isRestored()) {
                // Only a fresh presenter loads, so a restored name is never overwritten.
                doInBackground(1, () -> "loaded").addOnSuccess(name -> mName = name).execute();
            }
        }

        @Override public void onStart() { mCalls.add("start"); }
        @Override public void onResume() { mCalls.add("resume"); }
        @Override public void onPause() { mCalls.add("pause"); }
        @Override public void onStop() { mCalls.add("stop"); }
        @Override public void onDestroy() { mCalls.add("destroy"); }
    }

    public static class HostFragment extends MVPFragment<HostPresenter> {
        @Override public HostPresenter createPresenter() { return new HostPresenter(); }
    }

    public static class HostActivity extends MVPActivity<HostPresenter> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is already in place for whatever the
            // base class sets up there.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // On recreate the fragment manager brings the fragment back itself, so it is added
            // only on a fresh start; adding it again would leave two fragments under tag "f".
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HostFragment(), "f").commitNow();
            }
        }

        @Override public HostPresenter createPresenter() { return new HostPresenter(); }

        HostPresenter fragmentPresenter() {
            // Finds the fragment through its tag, which after recreate gives the restored
            // fragment.
            return ((HostFragment) getSupportFragmentManager().findFragmentByTag("f")).mPresenter;
        }
    }

    // Both hosts create, init, drive, save and restore the presenter (a restored MainPresenter makes no request).
    @Test
    public void hostsDrivePresenterAndRestoreItsState() throws InterruptedException {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        HostPresenter presenter = activity.mPresenter;
        HostPresenter fragmentPresenter = activity.fragmentPresenter();
        // Polls for up to about five seconds until both background loads have delivered "loaded".
        for (int i = 0; i < 250 && !(presenter.mName + fragmentPresenter.mName).equals("loadedloaded"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (HostPresenter p : new HostPresenter[] {presenter, fragmentPresenter}) {
            assertSame(activity, p.getContext());
            assertEquals("[created false new, start, resume]", p.mCalls.toString());
            assertEquals("loaded", p.mName);
        }
        // New values are set after loading, so the restored presenters can be told apart from a
        // fresh load.
        presenter.mName = "activity";
        fragmentPresenter.mName = "fragment";

        // Robolectric's recreate saves state, destroys this activity and its fragment, and builds
        // new ones from the saved bundle.
        controller.recreate();

        // The old presenter runs pause, stop and destroy, and then has no context.
        assertEquals("[created false new, start, resume, pause, stop, destroy]", presenter.mCalls.toString());
        assertNull(presenter.getContext());
        assertNull(fragmentPresenter.getContext());
        // The new presenters come back with the changed names and isRestored true, so they start
        // no load.
        assertEquals("[created true activity, start, resume]", controller.get().mPresenter.mCalls.toString());
        assertEquals("created true fragment", controller.get().fragmentPresenter().mCalls.get(0));
    }
}
