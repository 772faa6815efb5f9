/*
 * Checks that WebViewActivity loads into its WebView the URL passed under the
 * "presenter.WordPresenter.url" extra.
 */
package de.calrinix.wordoftheday.ui.activities;

import android.content.Intent;
import android.webkit.WebView;

import de.calrinix.wordoftheday.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlOfItsExtra() {
        String url = "https://www.vocab-publisher.example/spotlight/queue";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("presenter.WordPresenter.url", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView shadow records the last URL passed to it, which must equal the extra.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
