/*
 * Binds the activity_main layout to a MainPresenter and a FragmentManager. Setters and change
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under a lock. It re-reads only the presenter fields whose groups are dirty, re-registers
 * observers on them, and then pushes the values into the views. Three click listeners reach
 * _internalCallbackOnClick, which picks a presenter method by source id. The included toolbar
 * binding is a contained child, so invalidation, pending checks and execution are passed on to it.
 */
package de.calrinix.wordoftheday.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.calrinix.wordoftheday.BR;
import de.calrinix.wordoftheday.R;

public class ActivityMainBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the 9 given to mapBindings; the root (slot 0) includes the toolbar
        // layout, whose binding goes into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {6},
            new int[] {R.layout.toolbar});
        // These views have an id but no binding expression, so mapBindings finds them by id and
        // stores them in slots 7 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.previous_day_button, 7);
        sViewsWithIds.put(R.id.next_day_button, 8);
    }
    // views
    public final de.calrinix.wordoftheday.utils.CustomFontTextView date;
    /**
     * These views have bound attributes or listeners but no id, so they are held only here.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.ImageView mboundView5;
    public final android.widget.ImageView nextDayButton;
    public final android.support.v4.view.ViewPager pager;
    public final android.widget.ImageView previousDayButton;
    public final de.calrinix.wordoftheday.databinding.ToolbarBinding toolbar;
    // variables
    private de.calrinix.wordoftheday.presenter.MainPresenter mPresenter;
    /**
     * Not observed; a new value reaches the pager only through setFragmentManager.
     */
    private android.support.v4.app.FragmentManager mFragmentManager;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable slots, matching local field ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        // Fills an array indexed by slot number with the views and the included toolbar binding,
        // located through their binding tags or the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.date = (de.calrinix.wordoftheday.utils.CustomFontTextView) bindings[2];
        // The tag only served to locate the view, so it is cleared; the id-mapped buttons in slots
        // 7 and 8 keep theirs.
        this.date.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.nextDayButton = (android.widget.ImageView) bindings[8];
        this.pager = (android.support.v4.view.ViewPager) bindings[4];
        this.pager.setTag(null);
        this.previousDayButton = (android.widget.ImageView) bindings[7];
        this.toolbar = (de.calrinix.wordoftheday.databinding.ToolbarBinding) bindings[6];
        // Registers the toolbar as a child so its change events reach onFieldChange.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 2);
        // Runs after field initializers, so the all-ones initial flag value is replaced by 0x40
        // before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is in every mask that executeBindings tests, so
                // one pass recomputes all expressions and also attaches the click listeners.
                mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, because executeBindings finishes by running the
        // toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only presenter and fragmentManager are accepted; any other id, for example BR.webview
        // (3), returns false and changes nothing.
        if (de.calrinix.wordoftheday.BR.presenter == variableId) {
            setPresenter((de.calrinix.wordoftheday.presenter.MainPresenter) variable);
        }
        else if (de.calrinix.wordoftheday.BR.fragmentManager == variableId) {
            setFragmentManager((android.support.v4.app.FragmentManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(de.calrinix.wordoftheday.presenter.MainPresenter Presenter) {
        // Observes the presenter as slot 0 so that its property changes arrive at onFieldChange
        // with localFieldId 0; replacing the presenter moves that registration to the new object.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is in masks 0x43, 0x49, 0x71 and 0x41, so a new presenter re-reads image,
            // date and data and updates the toolbar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(de.calrinix.wordoftheday.BR.presenter);
        super.requestRebind();
    }
    public de.calrinix.wordoftheday.presenter.MainPresenter getPresenter() {
        return mPresenter;
    }

    public void setFragmentManager(android.support.v4.app.FragmentManager FragmentManager) {
        this.mFragmentManager = FragmentManager;
        synchronized(this) {
            // Bit 0x20 appears only in mask 0x71, so a new manager rebinds only the pager items.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(de.calrinix.wordoftheday.BR.fragmentManager);
        super.requestRebind();
    }
    public android.support.v4.app.FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot number passed to updateRegistration: 0 presenter, 1
        // image, 2 toolbar, 3 date, 4 data; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.calrinix.wordoftheday.presenter.MainPresenter) object, fieldId);
            case 1 :
                return onChangePresenterImage((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangeToolbar((de.calrinix.wordoftheday.databinding.ToolbarBinding) object, fieldId);
            case 3 :
                return onChangePresenterDate((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangePresenterData((android.databinding.ObservableList<de.calrinix.wordoftheday.presenter.models.WordPresenter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.calrinix.wordoftheday.presenter.MainPresenter Presenter, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks the presenter dirty; a change to any single named
            // property returns false and schedules nothing.
            case BR._all: {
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
            case BR._all: {
                synchronized(this) {
                        // Bit 0x2 is only in mask 0x43, so an image change touches only the banner
                        // view.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(de.calrinix.wordoftheday.databinding.ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterDate(de.renvivex.mvplib.util.ObservableString PresenterDate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 0x8 is only in mask 0x49, so a date change updates only the date
                        // text.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterData(android.databinding.ObservableList<de.calrinix.wordoftheday.presenter.models.WordPresenter> PresenterData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 0x10 is only in mask 0x71, so a data change only resets the pager
                        // items.
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a change that arrives during the pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.calrinix.wordoftheday.presenter.MainPresenter presenter = mPresenter;
        de.renvivex.mvplib.util.ObservableString presenterImage = null;
        java.lang.String presenterImageGet = null;
        android.support.v4.app.FragmentManager fragmentManager = mFragmentManager;
        java.lang.String presenterDateGet = null;
        de.renvivex.mvplib.util.ObservableString presenterDate = null;
        android.databinding.ObservableList<de.calrinix.wordoftheday.presenter.models.WordPresenter> presenterData = null;
        int imageViewVISIBLEImageViewGONE = 0;
        boolean presenterImageGetEmpty = false;

        // 0x7b covers presenter, image, date, data, fragmentManager and the full-invalidate bit,
        // which are all the cases that need presenter reads.
        if ((dirtyFlags & 0x7bL) != 0) {


            // 0x43 means presenter, image or full invalidate changed.
            if ((dirtyFlags & 0x43L) != 0) {
                    if (presenter != null) {
                        // read presenter.image
                        presenterImage = presenter.image;
                    }
                    // Re-points slot 1 at the current image observable; with a null presenter this
                    // registers null, so no old image is still watched.
                    updateRegistration(1, presenterImage);


                    if (presenterImage != null) {
                        // read presenter.image.get()
                        presenterImageGet = presenterImage.get();
                    }


                    // read TextUtils.isEmpty(presenter.image.get())
                    presenterImageGetEmpty = android.text.TextUtils.isEmpty(presenterImageGet);
                // isEmpty is true for both null and "", so a null presenter gives a null URL and
                // hides the banner with GONE, while any non-empty URL gives VISIBLE.
                if((dirtyFlags & 0x43L) != 0) {
                    if(presenterImageGetEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read TextUtils.isEmpty(presenter.image.get()) ? View.GONE : View.VISIBLE
                    imageViewVISIBLEImageViewGONE = ((presenterImageGetEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0x49 means presenter, date or full invalidate changed.
            if ((dirtyFlags & 0x49L) != 0) {


                    if (presenter != null) {
                        // read presenter.date
                        presenterDate = presenter.date;
                    }
                    // Re-registers slot 3 on the current date observable so later date changes set
                    // bit 0x8.
                    updateRegistration(3, presenterDate);


                    if (presenterDate != null) {
                        // read presenter.date.get()
                        presenterDateGet = presenterDate.get();
                    }
            }

            // 0x71 includes fragmentManager even though the list is read from the presenter,
            // because the pager call needs both.
            if ((dirtyFlags & 0x71L) != 0) {


                    if (presenter != null) {
                        // read presenter.data
                        presenterData = presenter.getData();
                    }
                    // Observes the list in slot 4 so its changes reach onChangePresenterData.
                    updateRegistration(4, presenterData);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x49L) != 0) {

            // Uses the date text read above; with no presenter or date this is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, presenterDateGet);
        }
        // The listeners never change, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView5.setVisibility(imageViewVISIBLEImageViewGONE);
            // The URL string read above goes to the mvplib image helper, with null passed as the
            // third argument.
            de.renvivex.mvplib.bindings.ImageViewBindings.setImageWithUrlString(this.mboundView5, presenterImageGet, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x71L) != 0) {

            // The adapter is named by class string and receives the fragment manager; this runs
            // whenever the list, the presenter or the manager changed.
            de.renvivex.mvplib.bindings.ViewPagerBindings.setItems(this.pager, presenterData, "de.calrinix.wordoftheday.ui.adapter.WordAdapter", fragmentManager);
        }
        // 0x41 means the presenter changed or everything was invalidated, so the toolbar gets the
        // current presenter.
        if ((dirtyFlags & 0x41L) != 0) {

            this.toolbar.setPresenter(presenter);
        }
        // The toolbar's own pending bindings run after this binding's, so it already holds the
        // presenter set just above.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        boolean presenterJavaLangObjectNull_1 = false;
        // presenter != null
        boolean presenterJavaLangObjectNull_2 = false;
        // presenter
        de.calrinix.wordoftheday.presenter.MainPresenter presenter = mPresenter;



        switch(sourceId) {
            case 1: {

                // With no presenter set, the click is ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onPreviousClick();
                }
                break;
            }
            case 3: {

                // sourceId 3 belongs to mCallback4 on the banner image, mboundView5.
                presenterJavaLangObjectNull_1 = (presenter) != (null);
                if (presenterJavaLangObjectNull_1) {


                    presenter.onCommercialBannerClick();
                }
                break;
            }
            case 2: {

                // sourceId 2 belongs to mCallback3 on mboundView3.
                presenterJavaLangObjectNull_2 = (presenter) != (null);
                if (presenterJavaLangObjectNull_2) {


                    presenter.onNextClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, adding it to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of activity_main carries this tag; any other view throws a RuntimeException
        // instead of being mis-mapped.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.image
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): presenter.date
        flag 4 (0x10L): presenter.data
        flag 5 (0x20L): fragmentManager
        flag 6 (0x40L): null
        flag 7 (0x80L): TextUtils.isEmpty(presenter.image.get()) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): TextUtils.isEmpty(presenter.image.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
