/*
 * Binding adapters that install a Toolbar as the support action bar of an activity, or of a
 * fragment's host activity.
 */
package de.renvivex.mvplib.bindings;

import android.databinding.BindingAdapter;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ToolbarBindings {

    @BindingAdapter("parent")
    public static void setParent(Toolbar view, AppCompatActivity parent) {
        if (parent != null) {
            parent.setSupportActionBar(view);
        }
    }

    @BindingAdapter("parent")
    public static void setParent(Toolbar view, Fragment parent) {
        if (parent != null) {
            // The host must be an AppCompatActivity; a null host passes through and the activity
            // overload skips it.
            AppCompatActivity parentActivity = (AppCompatActivity) parent.getActivity();
            setParent(view, parentActivity);
        }
    }
}
