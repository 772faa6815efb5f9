package de.renvivex.mvplib.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * Base activity that hosts a presenter: it creates the presenter, restores its state, inits it
 * and passes the lifecycle on to it.
 *
 * @param <P> Type of the presenter
 */
public abstract class MVPActivity<P extends MVPPresenter> extends AppCompatActivity {

    // Key of the presenter's own state bundle within the activity's state
    private static final String PRESENTER_STATE_KEY = "MVPActivity.presenterState";

    protected P mPresenter;

    /**
     * Creates the presenter of this activity. Called once in onCreate.
     *
     * @return The new presenter
     */
    public abstract P createPresenter();

    /**
     * The presenter gets its saved state (null on a first start) before init, so that
     * onPresenterCreated can check isRestored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = createPresenter();
        mPresenter.onRestoreInstance(savedInstanceState != null
                ? savedInstanceState.getBundle(PRESENTER_STATE_KEY) : null);
        mPresenter.init(this, getSupportLoaderManager());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundle presenterState = new Bundle();
        mPresenter.onSaveInstanceState(presenterState);
        outState.putBundle(PRESENTER_STATE_KEY, presenterState);
    }

    /**
     * After onDestroy the presenter releases the context and loader manager of this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        mPresenter.onHostDestroyed();
    }
}
