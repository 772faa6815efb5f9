package de.renvivex.mvplib.view;

import android.databinding.ObservableList;

import de.renvivex.mvplib.util.Predicate;

/**
 * An {@link ObservableList} from which items can be removed by condition or by index range.
 *
 * @param <T> Type of items which are being stored
 */
public interface MVPObservableList<T> extends ObservableList<T> {

    /**
     * Remove items from the list which match a specific condition.
     *
     * @param predicate A predicate which resolves to true if the item should be removed
     */
    void removeIf(Predicate<T> predicate);

    /**
     * Removes all items between the given indices.
     *
     * @param fromIndex The start index where to start deleting items (inclusive)
     * @param toIndex The end index up to which items should be deleted (exclusive)
     */
    void removeRange(int fromIndex, int toIndex);
}
