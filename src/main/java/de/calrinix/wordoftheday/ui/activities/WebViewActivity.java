/*
 * Shows a full-screen WebView for the URL passed by MainActivity, padded below the status bar.
 */
package de.calrinix.wordoftheday.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebViewClient;

import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.databinding.ActivityWebViewBinding;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        ActivityWebViewBinding activityWebViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);

        int statusBarHeight = 0;

        // The status bar height is only read above KitKat; on older versions the padding stays 0.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Top padding keeps the page content below the status bar.
        activityWebViewBinding.webviewWrapper.setPadding(0, statusBarHeight, 0, 0);

        Intent i = getIntent();

        // With a plain WebViewClient, followed links load inside this WebView instead of opening a
        // browser.
        activityWebViewBinding.webview.setWebViewClient(new WebViewClient());
        activityWebViewBinding.webview.loadUrl(i.getStringExtra(MainActivity.EXTRA_URL_KEY));
    }
}
