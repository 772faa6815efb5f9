/*
 * Binding adapters that fill an ImageView either from a URL through Glide, with an optional
 * drawable placeholder, or from a Base64 string decoded into a bitmap.
 */
package de.renvivex.mvplib.bindings;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

public class ImageViewBindings {

    /**
     * requireAll false lets a layout set only one attribute; a missing placeholder arrives as
     * null, hence the boxed Integer, and selects the plain request.
     */
    @BindingAdapter(value = {"imageUrl", "placeholder"}, requireAll = false)
    public static void setImageWithUrlString(ImageView view, String url,
                                             @DrawableRes Integer placeholder) {
        Context context = view.getContext();
        DrawableTypeRequest<String> glideRequest = Glide.with(context).load(url);
        if (placeholder != null) {
            glideRequest.placeholder(placeholder).into(view);
        } else {
            glideRequest.into(view);
        }
    }

    @BindingAdapter("imageBase64")
    public static void setImageWithBase64String(ImageView view, String imageBase64) {
        // A null string leaves the current image untouched; otherwise the whole decoded byte array
        // goes to BitmapFactory.
        if (imageBase64 != null) {
            byte[] decoded = Base64.decode(imageBase64.getBytes(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            view.setImageBitmap(bitmap);
        }
    }
}
