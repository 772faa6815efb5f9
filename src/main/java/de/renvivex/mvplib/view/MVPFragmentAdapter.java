package de.renvivex.mvplib.view;

import android.databinding.ObservableList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import de.renvivex.mvplib.util.ListChangeNotifier;

/**
 * Basic adapter for ViewPagers that show one fragment per item. The pages follow the item list:
 * every change of the list notifies the pager, and the pages are rebuilt from the current items.
 *
 * @param <T> Type of the items
 */
public abstract class MVPFragmentAdapter<T> extends FragmentStatePagerAdapter {

    // List with items of the adapter
    protected ObservableList<T> mItems;

    // Notifies the pager on every change of mItems
    private final ObservableList.OnListChangedCallback<ObservableList<T>> mListChangedCallback =
            new ListChangeNotifier<>(this::notifyDataSetChanged);

    public MVPFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Sets the list with items that should be shown as pages, and follows its changes from now on.
     *
     * @param items An observable (android) list of items to show
     */
    public void setItems(ObservableList<T> items) {
        if (mItems != null) {
            mItems.removeOnListChangedCallback(mListChangedCallback);
        }

        mItems = items;
        mItems.addOnListChangedCallback(mListChangedCallback);
        notifyDataSetChanged();
    }

    /**
     * Creates the fragment of a page.
     *
     * @param item     The item of the page
     * @param position The position of the page
     * @return A new fragment that shows the item
     */
    public abstract Fragment getItem(T item, int position);

    @Override
    public Fragment getItem(int position) {
        return getItem(mItems.get(position), position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * No page keeps its place on a change: the pager destroys all pages and builds them again from
     * the current items, so a page never shows an item that was replaced.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
