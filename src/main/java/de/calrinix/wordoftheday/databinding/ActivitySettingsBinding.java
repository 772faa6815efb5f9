/*
 * Connects the settings screen's views to a SettingsPresenter. The presenter's image string sets
 * the banner's picture and whether it shows. Its mPushNotificationsAllowed flag drives the switch
 * in both directions, and its mStatusBarSize sets the toolbar's top padding. Setting the
 * presenter, or a change in one of its observables, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits and refreshes only the views whose
 * masks match. Switch toggles flow back through an inverse listener, and banner clicks reach the
 * presenter through mCallback1.
 */
package de.calrinix.wordoftheday.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.calrinix.wordoftheday.R;

/**
 * Also acts as the click target for mCallback1, which routes banner clicks into
 * _internalCallbackOnClick.
 */
public class ActivitySettingsBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 8 of the bindings array. Slots 0 to 3 have no entry here; those
     * views are found through the tags the layout puts on them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.calrinix.wordoftheday.R.id.settings_toolbar_title, 4);
        sViewsWithIds.put(de.calrinix.wordoftheday.R.id.settings_push_notification_title, 5);
        sViewsWithIds.put(de.calrinix.wordoftheday.R.id.settings_push_notification_content, 6);
        sViewsWithIds.put(de.calrinix.wordoftheday.R.id.settings_app_rate_title, 7);
        sViewsWithIds.put(de.calrinix.wordoftheday.R.id.settings_app_rate_content, 8);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.Switch pushNotificationsSwitch;
    private final android.widget.ImageView commercialBannerImage;
    public final de.calrinix.wordoftheday.utils.CustomFontTextView settingsAppRateContent;
    public final de.calrinix.wordoftheday.utils.CustomFontTextView settingsAppRateTitle;
    public final de.calrinix.wordoftheday.utils.CustomFontTextView settingsPushNotificationContent;
    public final de.calrinix.wordoftheday.utils.CustomFontTextView settingsPushNotificationTitle;
    public final android.support.v7.widget.Toolbar settingsToolbar;
    public final de.calrinix.wordoftheday.utils.CustomFontTextView settingsToolbarTitle;
    // variables
    private de.calrinix.wordoftheday.presenter.SettingsPresenter mPresenter;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Returns silently when the presenter or its flag is null. Setting the ObservableBoolean fires
     * onChangePresenterMPushNotificationsAllowed, which marks bit 0x4, so the next pass sets the
     * switch again to the value it already shows.
     */
    private android.databinding.InverseBindingListener pushNotificationsSwitchCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch state back into presenter.mPushNotificationsAllowed
            boolean newValue = pushNotificationsSwitch.isChecked();
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            de.calrinix.wordoftheday.presenter.SettingsPresenter presenter = mPresenter;


            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                // presenter.mPushNotificationsAllowed != null
                boolean presenterMPushNotificationsAllowedJavaLangObjectNull = false;
                // presenter.mPushNotificationsAllowed
                android.databinding.ObservableBoolean presenterMPushNotificationsAllowed = presenter.mPushNotificationsAllowed;


                presenterMPushNotificationsAllowedJavaLangObjectNull = (presenterMPushNotificationsAllowed) != (null);
                if (presenterMPushNotificationsAllowedJavaLangObjectNull) {


                    presenterMPushNotificationsAllowed.set(((boolean) (newValue)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 is the presenter, 0x2 the image, 0x4 the push flag, 0x8 the status bar size and
     * 0x10 a full rebind; 0x20 and 0x40 appear only in the local copy. The field starts with every
     * bit set until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots used with updateRegistration: 0 presenter, 1 image,
        // 2 push flag, 3 status bar size.
        super(bindingComponent, root, 4);
        // 9 is the total number of views collected, indexed 0 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Tags that were used only to locate a view are cleared once the view is found.
        this.rootLayout.setTag(null);
        this.pushNotificationsSwitch = (android.widget.Switch) bindings[2];
        this.pushNotificationsSwitch.setTag(null);
        this.commercialBannerImage = (android.widget.ImageView) bindings[3];
        this.commercialBannerImage.setTag(null);
        this.settingsAppRateContent = (de.calrinix.wordoftheday.utils.CustomFontTextView) bindings[8];
        this.settingsAppRateTitle = (de.calrinix.wordoftheday.utils.CustomFontTextView) bindings[7];
        this.settingsPushNotificationContent = (de.calrinix.wordoftheday.utils.CustomFontTextView) bindings[6];
        this.settingsPushNotificationTitle = (de.calrinix.wordoftheday.utils.CustomFontTextView) bindings[5];
        this.settingsToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.settingsToolbar.setTag(null);
        this.settingsToolbarTitle = (de.calrinix.wordoftheday.utils.CustomFontTextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Without this call the first pass would not attach the switch listener or the banner
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings (0x13, 0x15, 0x19 and 0x10), so
            // a full pass refreshes every view and attaches the listeners.
            mDirtyFlags = 0x10L;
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
        // Variable id 2 is the presenter. Any other id returns false, telling the caller that this
        // binding did not take the value.
        if (2 == variableId) {
            setPresenter((de.calrinix.wordoftheday.presenter.SettingsPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(de.calrinix.wordoftheday.presenter.SettingsPresenter presenter) {
        // Moves the watch in slot 0 to the new presenter, so notifications from the previous
        // presenter no longer mark this binding dirty.
        updateRegistration(0, presenter);
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public de.calrinix.wordoftheday.presenter.SettingsPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result means bits were set
        // and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.calrinix.wordoftheday.presenter.SettingsPresenter) object, fieldId);
            case 1 :
                return onChangePresenterImage((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangePresenterMPushNotificationsAllowed((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePresenterMStatusBarSize((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.calrinix.wordoftheday.presenter.SettingsPresenter Presenter, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the presenter dirty. Notifications
        // for any specific property id return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterImage(de.renvivex.mvplib.util.ObservableString PresenterImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterMPushNotificationsAllowed(android.databinding.ObservableBoolean PresenterMPushNotificationsAllowed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterMStatusBarSize(android.databinding.ObservableInt PresenterMStatusBarSize, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.calrinix.wordoftheday.presenter.SettingsPresenter presenter = mPresenter;
        java.lang.String presenterImageGet = null;
        // These defaults are applied when the presenter or a field is null: the switch shows
        // unchecked, the toolbar padding is 0, and the image is null, so the banner is hidden.
        boolean presenterMPushNotificationsAllowedGet = false;
        int presenterMStatusBarSizeGet = 0;
        de.renvivex.mvplib.util.ObservableString presenterImage = null;
        boolean presenterImageJavaLangStringIsEmpty = false;
        android.databinding.ObservableBoolean presenterMPushNotificationsAllowed = null;
        android.databinding.ObservableInt presenterMStatusBarSize = null;
        int presenterImageJavaLangStringIsEmptyViewGONEViewVISIBLE = 0;


        // 0x13 is presenter (0x1), image (0x2) and full rebind (0x10). For example, a toggle of
        // only the push flag leaves dirtyFlags at 0x4, and 0x4 & 0x13 is 0, so this block is
        // skipped.
        if ((dirtyFlags & 0x13L) != 0) {


            if (presenter != null) {
                // read presenter.image
                presenterImage = presenter.getImage();
            }
            // Registration is repeated on every pass so that a replaced ObservableString is
            // watched instead of the old one. A null image leaves slot 1 with nothing to watch.
            updateRegistration(1, presenterImage);


            if (presenterImage != null) {
                // read presenter.image.get()
                presenterImageGet = presenterImage.get();
            }


            // read TextUtils.isEmpty(presenter.image.get())
            presenterImageJavaLangStringIsEmpty = android.text.TextUtils.isEmpty(presenterImageGet);
            // 0x40 records the empty branch and 0x20 the non-empty branch in the local flags.
            if((dirtyFlags & 0x13L) != 0) {
                if(presenterImageJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read TextUtils.isEmpty(presenter.image.get()) ? View.GONE : View.VISIBLE
                presenterImageJavaLangStringIsEmptyViewGONEViewVISIBLE = ((presenterImageJavaLangStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x15 is presenter (0x1), push flag (0x4) and full rebind (0x10).
        if ((dirtyFlags & 0x15L) != 0) {


            if (presenter != null) {
                // read presenter.mPushNotificationsAllowed
                presenterMPushNotificationsAllowed = presenter.mPushNotificationsAllowed;
            }
            updateRegistration(2, presenterMPushNotificationsAllowed);


            if (presenterMPushNotificationsAllowed != null) {
                // read presenter.mPushNotificationsAllowed.get()
                presenterMPushNotificationsAllowedGet = presenterMPushNotificationsAllowed.get();
            }
        }
        // 0x19 is presenter (0x1), status bar size (0x8) and full rebind (0x10).
        if ((dirtyFlags & 0x19L) != 0) {


            if (presenter != null) {
                // read presenter.mStatusBarSize
                presenterMStatusBarSize = presenter.mStatusBarSize;
            }
            updateRegistration(3, presenterMStatusBarSize);


            if (presenterMStatusBarSize != null) {
                // read presenter.mStatusBarSize.get()
                presenterMStatusBarSizeGet = presenterMStatusBarSize.get();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // When the presenter is null the switch is set to unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pushNotificationsSwitch, presenterMPushNotificationsAllowedGet);
        }
        // Listeners are attached only on a full rebind (0x10). setPresenter alone sets 0x1 and
        // does not attach them again.
        if ((dirtyFlags & 0x10L) != 0) {

            // No plain OnCheckedChangeListener is set. Check changes reach only the inverse
            // listener, which writes them back to the presenter.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pushNotificationsSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, pushNotificationsSwitchCheckedAttrChanged);
            this.commercialBannerImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A null or empty image string gives View.GONE, and a non-empty string such as a URL
            // gives View.VISIBLE. The same string is then handed to the image loader.
            this.commercialBannerImage.setVisibility(presenterImageJavaLangStringIsEmptyViewGONEViewVISIBLE);
            de.renvivex.mvplib.bindings.ImageViewBindings.setImageWithUrlString(this.commercialBannerImage, presenterImageGet, (java.lang.Integer)null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The status bar size is applied as the toolbar's top padding. It is 0 when the
            // presenter or mStatusBarSize is null.
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.settingsToolbar, presenterMStatusBarSizeGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        de.calrinix.wordoftheday.presenter.SettingsPresenter presenter = mPresenter;


        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onCommercialBannerClick();
        }
    }

    /**
     * Uses the default binding component and delegates to the four-argument overload.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it, optionally attaching
        // the view to root.
        return (ActivitySettingsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_settings, root,
                attachToRoot, bindingComponent);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent. bind then checks the root tag before constructing the
        // binding.
        return bind(inflater.inflate(R.layout.activity_settings, null, false), bindingComponent);
    }

    public static ActivitySettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A view from another layout, or one with no
        // tag, throws a RuntimeException that names the tag actually found.
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }
}
