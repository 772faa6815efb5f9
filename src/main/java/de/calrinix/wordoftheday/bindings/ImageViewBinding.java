/*
 * Adds an imageResource layout attribute that sets an ImageView's picture from a drawable resource
 * id.
 */
package de.calrinix.wordoftheday.bindings;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

public class ImageViewBinding {
    @BindingAdapter("imageResource")
    public static void setImageWithImageResource(ImageView imageView, Integer imageResourceId) {
        imageView.setImageResource(imageResourceId);
    }
}
