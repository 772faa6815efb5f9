package de.renvivex.mvplib.util;

import android.databinding.ObservableList;

/**
 * List callback that runs one action, such as an adapter's notifyDataSetChanged, on every change
 * of the list.
 *
 * @param <T> Type of the list items
 */
public class ListChangeNotifier<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

    private final Runnable mOnChange;

    public ListChangeNotifier(Runnable onChange) {
        mOnChange = onChange;
    }

    @Override
    public void onChanged(ObservableList<T> sender) {
        mOnChange.run();
    }

    @Override
    public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
        mOnChange.run();
    }

    @Override
    public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
        mOnChange.run();
    }

    @Override
    public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
        mOnChange.run();
    }

    @Override
    public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
        mOnChange.run();
    }
}
