package de.renvivex.mvplib.view;

import android.databinding.ObservableList;
import android.widget.BaseAdapter;

import de.renvivex.mvplib.util.ListChangeNotifier;

/**
 * Basic adapter for AdapterViews such as a Spinner. It shows the items of an observable list and
 * follows its changes. Subclasses create the item views in getView and need a public no-argument
 * constructor to be made by SpinnerBindings.
 *
 * @param <T> Type of the items
 */
public abstract class MVPBaseAdapter<T> extends BaseAdapter {

    // List with items of the adapter
    protected ObservableList<T> mItems;

    // Notifies the views on every change of mItems
    private final ObservableList.OnListChangedCallback<ObservableList<T>> mListChangedCallback =
            new ListChangeNotifier<>(this::notifyDataSetChanged);

    /**
     * Sets the list with items to show, and follows its changes from now on.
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

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
