/*
 * Binding adapters for a Spinner. One builds the adapter from a class name on first binding and
 * gives it the observable items; later bindings only notify the existing adapter. The other passes
 * a selection listener through.
 */
package de.renvivex.mvplib.bindings;

import android.databinding.BindingAdapter;
import android.databinding.ObservableList;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.Spinner;

import de.renvivex.mvplib.view.MVPBaseAdapter;

public class SpinnerBindings {

    private static final String TAG = SpinnerBindings.class.getSimpleName();

    @BindingAdapter({"items", "adapter"})
    public static <T> void setItems(Spinner view, ObservableList<T> items, String class_name) {
        try {
            // Only the first call, with no adapter yet, reads class_name, which must name an
            // MVPBaseAdapter with an accessible no-argument constructor.
            MVPBaseAdapter<T> adapter = (MVPBaseAdapter<T>) view.getAdapter();
            if (adapter == null) {
                Class clazz = Class.forName(class_name);
                adapter = (MVPBaseAdapter<T>) clazz.newInstance();

                adapter.setItems(items);

                view.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            // Any failure, such as an unknown class or a failed cast, is logged and the spinner
            // keeps its current adapter.
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @BindingAdapter("onItemSelected")
    public static void setOnItemClickListener(Spinner view,
                                              AdapterView.OnItemSelectedListener itemSelectedListener) {
        view.setOnItemSelectedListener(itemSelectedListener);
    }
}
