package de.calrinix.wordoftheday.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import de.calrinix.wordoftheday.R;

import java.util.HashMap;

/**
 * Class needed to replace the default text view widget in order to use a custom {@link Typeface} variants.
 * */
public class CustomFontTextView extends AppCompatTextView {

    /**
     * Shared by all views and guarded by synchronizing on itself. Keys are asset paths including
     * the fonts/ prefix.
     */
    public static final HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * Constructor of all {@link CustomFontTextView} objects.
     * It sets the corresponding {@link Typeface} by the given path.
     *
     * @param context - {@link Context}
     * @param attrs - {@link AttributeSet}
     */
    public CustomFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            try {
                // If customFont is unset, getString returns null and the path becomes fonts/null.
                String fontName = a.getString(R.styleable.CustomFontTextView_customFont);

                String fontPath = "fonts/" + fontName;
                setTypeface(getTypeface(context, fontPath));
            }
            finally {
                // In finally, so the TypedArray is recycled even when loading the font throws.
                a.recycle();
            }
        }
    }

    /**
     * Method used to get the {@link Typeface} object from the given path.
     * If the requested {@link Typeface} was already loaded from the assets folder it is taken from the cache variable.
     *
     * @param context - {@link Context}
     * @param fontPath - {@link String}
     */
    public static Typeface getTypeface(Context context, String fontPath) {
        synchronized (cache) {
            // Each font is read from assets at most once per process, and later views reuse the
            // same Typeface.
            if (!cache.containsKey(fontPath)) {
                Typeface t = Typeface.createFromAsset(context.getAssets(), fontPath);
                cache.put(fontPath, t);
            }

            return cache.get(fontPath);
        }
    }
}
