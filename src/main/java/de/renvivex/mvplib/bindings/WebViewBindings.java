/*
 * Binding adapters that configure a WebView from layout attributes. They load a URL and install
 * view and chrome clients, either given as objects or created from a class name. They also set
 * JavaScript, built-in zoom and the initial scale.
 */
package de.renvivex.mvplib.bindings;

import android.databinding.BindingAdapter;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Binding adapters for the WebView. Supported parameters: url, webChromeClient, webViewClient,
 * initialScale, builtInZoomControls, javaScriptEnabled
 */
public class WebViewBindings {

  private static final String TAG = WebViewBindings.class.getSimpleName();

  @BindingAdapter("url")
  public static void loadUrl(WebView target, String url) {
    // A null URL is ignored, so the page already shown stays.
    if (url != null) {
      target.loadUrl(url);
    }
  }

  @BindingAdapter("webViewClient")
  public static void setWebViewClient(WebView target, String className) {
    // The client is created reflectively through its no-argument constructor. An unknown class, a
    // failed construction or a class of the wrong type is logged and leaves the current client in
    // place.
    try {
      Class webViewClientClass = Class.forName(className);
      WebViewClient client = (WebViewClient) webViewClientClass.newInstance();
      target.setWebViewClient(client);
    } catch (Exception ex) {
      Log.e(TAG, ex.getMessage(), ex);
    }
  }

  @BindingAdapter("webChromeClient")
  public static void setWebChromeClient(WebView target, String className) {
    // Same reflective creation and error handling as the string webViewClient adapter.
    try {
      Class webChromeClass = Class.forName(className);
      WebChromeClient client = (WebChromeClient) webChromeClass.newInstance();
      target.setWebChromeClient(client);
    } catch (Exception ex) {
      Log.e(TAG, ex.getMessage(), ex);
    }
  }

  @BindingAdapter("webViewClient")
  public static void setWebViewClient(WebView target, WebViewClient webViewClient) {
    // The object overloads ignore null, keeping whatever client is already set.
    if (webViewClient != null) {
      target.setWebViewClient(webViewClient);
    }
  }

  @BindingAdapter("webChromeClient")
  public static void setWebChromeClient(WebView target, WebChromeClient webChromeClient) {
    if (webChromeClient != null) {
      target.setWebChromeClient(webChromeClient);
    }
  }

  @BindingAdapter("javaScriptEnabled")
  public static void setJavaScriptEnabled(WebView target, boolean javaScriptEnabled) {
    // The boolean and scale setters apply without a check, so false turns the setting off.
    target.getSettings().setJavaScriptEnabled(javaScriptEnabled);
  }

  @BindingAdapter("builtInZoomControls")
  public static void setBuiltInZoomControls(WebView target, boolean builtInZoomControls) {
    target.getSettings().setBuiltInZoomControls(builtInZoomControls);
  }

  @BindingAdapter("initialScale")
  public static void setInitialScale(WebView target, int scale) {
    target.setInitialScale(scale);
  }
}
