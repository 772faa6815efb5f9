package android.databinding;

import android.view.View;

import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.databinding.ActivityMainBinding;
import de.calrinix.wordoftheday.databinding.ActivitySettingsBinding;
import de.calrinix.wordoftheday.databinding.ActivityWebViewBinding;
import de.calrinix.wordoftheday.databinding.FragmentWordBinding;
import de.calrinix.wordoftheday.databinding.ToolbarBinding;

/**
 * Maps the binding layouts to their binding classes, the layouts' root tags to layout ids and the
 * BR ids to their names. DataBindingUtil creates one instance and ViewDataBinding reads
 * TARGET_MIN_SDK.
 */
public class DataBinderMapper {

    /**
     * The app's minimum SDK. From 14 on, ViewDataBinding keeps a view's binding under the
     * R.id.dataBinding tag, so the plain tag stays free for the layout tags.
     */
    public static final int TARGET_MIN_SDK = 16;

    /**
     * Names of the BR ids, indexed by id.
     */
    private static final String[] BR_NAMES = {"_all", "fragmentManager", "presenter", "webview"};

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.toolbar:
                return ToolbarBinding.bind(view, bindingComponent);
            case R.layout.fragment_word:
                return FragmentWordBinding.bind(view, bindingComponent);
            case R.layout.activity_settings:
                return ActivitySettingsBinding.bind(view, bindingComponent);
            case R.layout.activity_web_view:
                return ActivityWebViewBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Each layout has a single root view, so no layout is bound from several views.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns the layout id for a root tag such as "layout/activity_main_0", or 0 for any other
     * tag.
     */
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/toolbar_0":
                return R.layout.toolbar;
            case "layout/fragment_word_0":
                return R.layout.fragment_word;
            case "layout/activity_settings_0":
                return R.layout.activity_settings;
            case "layout/activity_web_view_0":
                return R.layout.activity_web_view;
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        if (id < 0 || id >= BR_NAMES.length) {
            return null;
        }
        return BR_NAMES[id];
    }
}
