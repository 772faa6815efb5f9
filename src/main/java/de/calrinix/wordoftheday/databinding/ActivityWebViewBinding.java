/*
 * Binds the web view screen, exposing its WebView and wrapping LinearLayout and holding a
 * WebViewActivity variable. It watches no observable fields, and executeBindings only clears the
 * dirty flags. What it does is look up the views and store the activity reference.
 */
package de.calrinix.wordoftheday.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.ui.activities.WebViewActivity;

public class ActivityWebViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The WebView is found by its id in slot 1. The wrapper in slot 0 is the root and is found
     * through its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.calrinix.wordoftheday.R.id.webview, 1);
    }
    // views
    public final android.webkit.WebView webview;
    public final android.widget.LinearLayout webviewWrapper;
    // variables
    private WebViewActivity webViewActivity;
    /**
     * Starts with every bit set. The constructor's invalidateAll then sets it to 0x2, which is the
     * only bit used here.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observable slots are used, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.webview = (android.webkit.WebView) bindings[1];
        this.webviewWrapper = (android.widget.LinearLayout) bindings[0];
        this.webviewWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the WebViewActivity. Any other id returns false.
        if (3 == variableId) {
            setWebview((WebViewActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested, because
     * executeBindings reads no variable.
     */
    public void setWebview(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    public WebViewActivity getWebview() {
        return webViewActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the only effect, after which hasPendingBindings reports false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityWebViewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_web_view, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_web_view, null, false), bindingComponent);
    }

    public static ActivityWebViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException names the tag that
        // was found.
        if (!"layout/activity_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebViewBinding(bindingComponent, view);
    }
}
