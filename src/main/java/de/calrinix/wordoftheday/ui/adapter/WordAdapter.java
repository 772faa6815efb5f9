/*
 * Creates one WordFragment per WordPresenter, passing the presenter as a Parcelable argument that
 * WordFragment.onCreateView reads back under the same key.
 */
package de.calrinix.wordoftheday.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import de.renvivex.mvplib.view.MVPFragmentAdapter;
import de.calrinix.wordoftheday.presenter.models.WordPresenter;
import de.calrinix.wordoftheday.ui.fragments.WordFragment;

public class WordAdapter extends MVPFragmentAdapter<WordPresenter> {

    public WordAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final WordPresenter item, int position) {
        Bundle bundle = new Bundle();
        // Passing the word through arguments rather than a field lets the system rebuild the
        // fragment with its word.
        bundle.putParcelable(WordFragment.EXTRA_WORD_KEY, item);

        Fragment fragment = new WordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
