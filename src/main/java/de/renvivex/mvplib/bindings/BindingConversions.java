/*
 * Lets data binding turn a boolean into visibility: true is visible, false is gone.
 */
package de.renvivex.mvplib.bindings;

import android.databinding.BindingConversion;
import android.view.View;

public class BindingConversions {

    @BindingConversion
    public static int convertBooleanToVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
