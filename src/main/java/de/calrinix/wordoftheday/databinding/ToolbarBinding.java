/*
 * Binds a MainPresenter to the toolbar layout: the presenter's statusBarHeight value becomes the
 * top padding of the Toolbar, and clicks on the today button call onTodayClick(true). Bit 0x1
 * tracks the presenter, 0x2 its statusBarHeight and 0x4 a full refresh. Change callbacks set these
 * bits, and executeBindings takes and clears them under the lock before re-reading the height and
 * writing the padding.
 */
package de.calrinix.wordoftheday.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.calrinix.wordoftheday.R;

public class ToolbarBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // toolbar_title has no binding expression, so it is mapped to slot 2 only to be exposed as
        // a field.
        sViewsWithIds.put(R.id.toolbar_title, 2);
    }
    // views
    public final android.widget.Button buttonToday;
    public final android.support.v7.widget.Toolbar includedToolbar;
    public final de.calrinix.wordoftheday.utils.CustomFontTextView toolbarTitle;
    private final android.view.View.OnClickListener mCallback1;
    // variables
    private de.calrinix.wordoftheday.presenter.MainPresenter mPresenter;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the presenter and 1 for its statusBarHeight.
        super(bindingComponent, root, 2);
        // Slots 0 and 1 hold the bound Toolbar and button, and slot 2 holds the id-only title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.buttonToday = (android.widget.Button) bindings[1];
        this.buttonToday.setTag(null);
        this.includedToolbar = (android.support.v7.widget.Toolbar) bindings[0];
        this.includedToolbar.setTag(null);
        this.toolbarTitle = (de.calrinix.wordoftheday.utils.CustomFontTextView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough, because the padding mask 0x7 includes it and the
                // listener section tests it directly.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 2 :
                setPresenter((de.calrinix.wordoftheday.presenter.MainPresenter) variable);
                return true;
            default:
        }
        return false;
    }

    public void setPresenter(de.calrinix.wordoftheday.presenter.MainPresenter presenter) {
        // Moves the slot-0 listener to the new presenter; a null presenter just drops it.
        updateRegistration(0, presenter);
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public de.calrinix.wordoftheday.presenter.MainPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.calrinix.wordoftheday.presenter.MainPresenter) object, fieldId);
            case 1 :
                return onChangePresenterStatusBarHeight((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(de.calrinix.wordoftheday.presenter.MainPresenter presenter, int fieldId) {
        // Only fieldId 0 marks the presenter dirty; other property ids return false.
        // onChangePresenterStatusBarHeight applies the same rule to bit 0x2.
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

    private boolean onChangePresenterStatusBarHeight(android.databinding.ObservableInt presenterStatusBarHeight, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock lets changes made during the pass schedule
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.calrinix.wordoftheday.presenter.MainPresenter presenter = mPresenter;
        android.databinding.ObservableInt presenterStatusBarHeight = null;
        int presenterStatusBarHeightGet = 0;

        // 0x7 covers all three bits, so any change, including a bare full refresh, re-reads the
        // height.
        if ((dirtyFlags & 0x7L) != 0) {


                // statusBarHeight is read as a public field of the presenter rather than through a
                // getter.
                if (presenter != null) {
                    // read presenter.statusBarHeight
                    presenterStatusBarHeight = presenter.statusBarHeight;
                }
                // Re-registering each pass follows the presenter if it replaces its ObservableInt.
                // With a null presenter this registers null and stops listening.
                updateRegistration(1, presenterStatusBarHeight);


                if (presenterStatusBarHeight != null) {
                    // read presenter.statusBarHeight.get()
                    presenterStatusBarHeightGet = presenterStatusBarHeight.get();
                }
        }
        // Only a full refresh attaches the button listener; height or presenter changes leave it
        // alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonToday.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no presenter or no statusBarHeight the padding is set to 0.
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.includedToolbar, presenterStatusBarHeightGet);
        }
    }
    /**
     * sourceId is ignored because only one callback exists. The presenter is read at click time,
     * and a click with no presenter does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        de.calrinix.wordoftheday.presenter.MainPresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onTodayClick(true);
        }
    }
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component, as the other overloads without one do.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ToolbarBinding)DataBindingUtil.inflate(inflater, R.layout.toolbar, root, attachToRoot, bindingComponent);
    }
    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.toolbar, null, false), bindingComponent);
    }
    public static ToolbarBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ToolbarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root that does not carry the toolbar layout tag, so the slot layout assumed by
        // the constructor always matches the view tree.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.statusBarHeight
        flag 2 (0x4L): null
    flag mapping end*/
}
