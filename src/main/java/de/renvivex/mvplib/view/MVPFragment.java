package de.renvivex.mvplib.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * Base fragment that hosts a presenter: it creates the presenter, restores its state, inits it
 * and passes the lifecycle on to it. A subclass may replace mPresenter later (for example in
 * onCreateView); the hooks always use the presenter the field holds at that time.
 *
 * @param <P> Type of the presenter
 */
public abstract class MVPFragment<P extends MVPPresenter> extends Fragment {

    // Key of the presenter's own state bundle within the fragment's state
    private static final String PRESENTER_STATE_KEY = "MVPFragment.presenterState";

    protected P mPresenter;

    /**
     * Creates the presenter of this fragment. Called once in onCreate.
     *
     * @return The new presenter
     */
    public abstract P createPresenter();

    /**
     * The presenter gets its saved state (null on a first start) before init, so that
     * onPresenterCreated can check isRestored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = createPresenter();
        mPresenter.onRestoreInstance(savedInstanceState != null
                ? savedInstanceState.getBundle(PRESENTER_STATE_KEY) : null);
        mPresenter.init(getContext(), getLoaderManager());
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundle presenterState = new Bundle();
        mPresenter.onSaveInstanceState(presenterState);
        outState.putBundle(PRESENTER_STATE_KEY, presenterState);
    }

    /**
     * After onDestroy the presenter releases the context and loader manager of this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        mPresenter.onHostDestroyed();
    }
}
