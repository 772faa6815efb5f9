package de.renvivex.mvplib.bindings;

import android.databinding.BindingAdapter;
import android.databinding.ObservableList;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;

import de.renvivex.mvplib.view.MVPFragmentAdapter;

/**
 * Binding adapter that fills a ViewPager with an MVPFragmentAdapter named in the layout.
 */
public class ViewPagerBindings {

    private static final String TAG = ViewPagerBindings.class.getSimpleName();

    /**
     * The adapter is created by reflection only on the first call. class_name must name an
     * MVPFragmentAdapter with a public constructor taking a FragmentManager. Later calls only
     * notify, so a different items list is not applied. Failures are only logged.
     */
    @BindingAdapter({"items", "adapter", "fragmentManager"})
    public static <T> void setItems(ViewPager view, ObservableList<T> items, String class_name,
                                    FragmentManager fragmentManager) {
        try {
            MVPFragmentAdapter<T> adapter = (MVPFragmentAdapter<T>) view.getAdapter();
            if (adapter == null) {
                Class clazz = Class.forName(class_name);
                adapter = (MVPFragmentAdapter<T>) clazz.getConstructor(FragmentManager.class)
                        .newInstance(fragmentManager);

                adapter.setItems(items);

                view.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
}
