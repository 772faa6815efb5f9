/*
 * Calls each static binding adapter directly on views made in a set-up AppCompatActivity, then
 * reads the applied value back through Robolectric shadows or the view itself. The WebView clients
 * and the spinner adapter are passed by class name, and the adapters build the instances from
 * those names. The spinner test checks that a second setItems call reuses the first adapter.
 */
package de.renvivex.mvplib.bindings;

import android.database.DataSetObserver;
import android.databinding.ObservableArrayList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.VideoView;

import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.bindings.ImageViewBinding;
import de.renvivex.mvplib.view.MVPBaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindingAdaptersTest {

    public static class Client extends WebViewClient { }

    public static class Chrome extends WebChromeClient { }

    public static class Names extends MVPBaseAdapter<String> {
        /**
         * The spinner is never attached or drawn, so no row view is needed and only data-set
         * notifications are watched.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) { return null; }
    }

    /**
     * setup() takes the activity through create, start and resume, which the Glide load below
     * needs.
     */
    private final AppCompatActivity mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    // Each adapter, the app's ImageViewBinding too, applies its value to the view.
    @Test
    public void adaptersApplyTheirValuesToTheViews() {
        assertEquals(View.VISIBLE, BindingConversions.convertBooleanToVisibility(true));
        assertEquals(View.GONE, BindingConversions.convertBooleanToVisibility(false));

        VideoView video = new VideoView(mActivity);
        VideoViewBindings.loadUrl(video, "file:///sdcard/word.mp4");
        assertEquals("file:///sdcard/word.mp4", shadowOf(video).getVideoURIString());

        WebView web = new WebView(mActivity);
        WebViewBindings.loadUrl(web, "file:///android_asset/word.html");
        WebViewBindings.setWebViewClient(web, Client.class.getName());
        WebViewBindings.setWebChromeClient(web, Chrome.class.getName());
        assertEquals("file:///android_asset/word.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof Client);
        assertTrue(shadowOf(web).getWebChromeClient() instanceof Chrome);

        ImageView fromUrl = new ImageView(mActivity);
        // The file does not exist, so the load fails and the resource given as the third argument
        // ends up in the view.
        ImageViewBindings.setImageWithUrlString(fromUrl, "file:///nonexistent/banner.png", R.mipmap.ic_listen_button);
        shadowOf(Looper.getMainLooper()).idle(); // Glide begins once its lifecycle fragment has started
        assertEquals(R.mipmap.ic_listen_button, shadowOf(fromUrl.getDrawable()).getCreatedFromResId());
        ImageView fromResource = new ImageView(mActivity);
        ImageViewBinding.setImageWithImageResource(fromResource, R.mipmap.pause_button);
        assertEquals(R.mipmap.pause_button, shadowOf(fromResource.getDrawable()).getCreatedFromResId());
        ImageView fromBase64 = new ImageView(mActivity);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2x3 bitmap is compressed to PNG and Base64-encoded. A height of 3 after the adapter
        // runs shows the string was decoded back into that bitmap.
        Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ImageViewBindings.setImageWithBase64String(fromBase64, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        assertEquals(3, ((BitmapDrawable) fromBase64.getDrawable()).getBitmap().getHeight());

        Toolbar activityBar = new Toolbar(mActivity);
        // After setParent the toolbar serves as the activity's support action bar, so a title set
        // on that bar shows on the toolbar.
        ToolbarBindings.setParent(activityBar, mActivity);
        mActivity.getSupportActionBar().setTitle("activity");
        assertEquals("activity", activityBar.getTitle());
    }

    @Test
    public void spinnerAdapterIsMadeOnceThenOnlyNotified() {
        Spinner spinner = new Spinner(mActivity);
        ObservableArrayList<String> names = new ObservableArrayList<>();
        names.add("noun");
        // The first call builds a Names adapter from the class name and fills it from names.
        SpinnerBindings.setItems(spinner, names, Names.class.getName());
        Names adapter = (Names) spinner.getAdapter();
        int[] notified = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() { notified[0]++; }
        });

        // A second call with another list keeps the same adapter and notifies it once. A later add
        // to the first list fires one more change, so the adapter still follows that list.
        SpinnerBindings.setItems(spinner, new ObservableArrayList<String>(), Names.class.getName());
        assertSame(adapter, spinner.getAdapter());
        assertEquals(1, notified[0]);
        names.add("verb");
        assertEquals(2, notified[0]);
    }
}
