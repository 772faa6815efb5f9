package de.renvivex.mvplib.view;

import android.databinding.ObservableArrayList;
import android.util.Pair;

import de.renvivex.mvplib.util.Predicate;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Extension for {@link ObservableArrayList} which allows to conditionally remove items from the
 * list.
 *
 * @param <T> Type of items which are being stored
 */
public class MVPObservableArrayList<T> extends ObservableArrayList<T> implements MVPObservableList<T> {

    /**
     * Remove items from the list which match a specific condition.
     *
     * @param predicate A predicate which resolves to true if the item should be removed
     */
    @Override
    public void removeIf(Predicate<T> predicate) {
        // Each pair is a half-open interval [start, end) of consecutive matching items. For [a, b,
        // a, a] with "is a", this yields (0, 1) and (2, 4).
        List<Pair<Integer, Integer>> sectionsToRemove = new LinkedList<>();

        // collect the section of items which should be removed
        int start = -1, index = 0;
        for (T item : this) {
            // A run starts at the first match after a non-match. Further matches only advance
            // index until a non-match closes the run.
            if (predicate.test(item) && start == -1) {
                start = index; // start interval
            } else if (!predicate.test(item) && start != -1) {
                sectionsToRemove.add(new Pair(start, index)); // add interval
                start = -1;
            }
            index++;
        }

        // add last section of items to remove (if applicable)
        if (start != -1) {
            // A run that reaches the end of the list closes at the list size.
            sectionsToRemove.add(new Pair(start, index));
        }

        // iterate over all sections which should be removed in reverse order
        // to preserve position where content was taken out
        Collections.reverse(sectionsToRemove);
        // Removing from the back keeps the earlier intervals' indices valid. Removing (0, 1) first
        // would shift (2, 4) to (1, 3).
        for(Pair<Integer, Integer> section : sectionsToRemove) {
            removeRange(section.first, section.second);
        }
    }

    /**
     * Removes all items between the given indices.
     *
     * @param fromIndex The start index where to start deleting items
     * @param toIndex The end index up to which items should be deleted
     */
    @Override
    public void removeRange(int fromIndex, int toIndex) {
        // Makes the inherited protected removeRange public. The removal itself still runs in
        // ObservableArrayList.
        super.removeRange(fromIndex, toIndex);
    }
}
