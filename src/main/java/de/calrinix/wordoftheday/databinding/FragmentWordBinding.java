/*
 * Binds a WordPresenter's observable values to the views of the fragment_word layout, and sends
 * clicks on the image to the presenter's onPlayAudio. Each observed object has a local field id (0
 * is the presenter, 1 to 5 are its observables) and a matching bit in mDirtyFlags. Change
 * callbacks set that bit and a rebind is requested. executeBindings later takes and clears the
 * bits under the lock, re-reads only the affected observables, re-registers listeners on them and
 * writes the results into views. Bit 0x40 has no data source and is set only by invalidateAll, so
 * a full refresh re-runs every section and also wires the click listener.
 */
package de.calrinix.wordoftheday.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.calrinix.wordoftheday.R;

/**
 * Implements OnClickListener.Listener so the single OnClickListener built in the constructor calls
 * back into _internalCallbackOnClick with source id 1.
 */
public class FragmentWordBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are mapped to slots 6 and 7 of the bindings
        // array, so they can still be exposed as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.german_translation_title, 6);
        sViewsWithIds.put(R.id.example_title, 7);
    }
    // views
    public final de.calrinix.wordoftheday.utils.CustomFontTextView example;
    public final de.calrinix.wordoftheday.utils.CustomFontTextView exampleTitle;
    public final de.calrinix.wordoftheday.utils.CustomFontTextView germanTranslation;
    public final de.calrinix.wordoftheday.utils.CustomFontTextView germanTranslationTitle;
    private final android.widget.ScrollView mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView3;
    public final android.widget.TextView wordOfTheDay;
    /**
     * One listener instance is shared across rebinds; executeBindings attaches it to mboundView1
     * only during a full refresh.
     */
    private final android.view.View.OnClickListener mCallback5;
    // variables
    private de.calrinix.wordoftheday.presenter.models.WordPresenter mPresenter;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six observable slots are reserved, matching local field ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // Eight slots: indices 0 to 5 hold the bound views found in the layout, and 6 and 7 hold
        // the id-only views from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.example = (de.calrinix.wordoftheday.utils.CustomFontTextView) bindings[5];
        // Bound views have their lookup tag cleared once mapped. The id-only views at slots 6 and
        // 7 are left as they are.
        this.example.setTag(null);
        this.exampleTitle = (de.calrinix.wordoftheday.utils.CustomFontTextView) bindings[7];
        this.germanTranslation = (de.calrinix.wordoftheday.utils.CustomFontTextView) bindings[4];
        this.germanTranslation.setTag(null);
        this.germanTranslationTitle = (de.calrinix.wordoftheday.utils.CustomFontTextView) bindings[6];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.wordOfTheDay = (android.widget.TextView) bindings[2];
        this.wordOfTheDay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Ends construction with a full invalidation, so the first binding pass fills every view
        // and attaches the click listener even before a presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough, because every section mask in
                // executeBindings (0x43, 0x45, 0x49, 0x51, 0x61) includes 0x40.
                mDirtyFlags = 0x40L;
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
                setPresenter((de.calrinix.wordoftheday.presenter.models.WordPresenter) variable);
                return true;
            default:
        }
        return false;
    }

    public void setPresenter(de.calrinix.wordoftheday.presenter.models.WordPresenter presenter) {
        // Moves the slot-0 listener from the previous presenter to the new one, so changes on the
        // old presenter no longer mark this binding dirty.
        updateRegistration(0, presenter);
        this.mPresenter = presenter;
        synchronized(this) {
            // Bit 0x1 is part of every section mask, so a new presenter makes all five observables
            // be re-read and re-registered.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public de.calrinix.wordoftheday.presenter.models.WordPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the slot that fired back to its dirty bit. Returning true tells the base class a
        // rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.calrinix.wordoftheday.presenter.models.WordPresenter) object, fieldId);
            case 1 :
                return onChangePresenterImageResource((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePresenterWord((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangePresenterTranslation((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangePresenterType((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 5 :
                return onChangePresenterExampleSet((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(de.calrinix.wordoftheday.presenter.models.WordPresenter presenter, int fieldId) {
        // Only fieldId 0 marks the presenter dirty; any other property id returns false and causes
        // no rebind. The five handlers below follow the same rule for their own bits.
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

    private boolean onChangePresenterImageResource(android.databinding.ObservableInt presenterImageResource, int fieldId) {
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

    private boolean onChangePresenterWord(de.renvivex.mvplib.util.ObservableString presenterWord, int fieldId) {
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

    private boolean onChangePresenterTranslation(de.renvivex.mvplib.util.ObservableString presenterTranslation, int fieldId) {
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

    private boolean onChangePresenterType(de.renvivex.mvplib.util.ObservableString presenterType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePresenterExampleSet(de.renvivex.mvplib.util.ObservableString presenterExampleSet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterTranslationGet = null;
        java.lang.String presenterTypeGet = null;
        de.renvivex.mvplib.util.ObservableString presenterWord = null;
        de.renvivex.mvplib.util.ObservableString presenterTranslation = null;
        int presenterImageResourceGet = 0;
        java.lang.String presenterExampleSetGet = null;
        de.calrinix.wordoftheday.presenter.models.WordPresenter presenter = mPresenter;
        java.lang.String presenterWordGet = null;
        de.renvivex.mvplib.util.ObservableString presenterType = null;
        android.databinding.ObservableInt presenterImageResource = null;
        android.text.Spanned htmlFromHtmlPresenterExampleSet = null;
        de.renvivex.mvplib.util.ObservableString presenterExampleSet = null;

        // 0x7f covers bits 0 to 6, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x43 is presenter (0x1), imageResource (0x2) and full refresh (0x40). If only the
            // word changed, dirtyFlags is 0x4, this test fails and the image is left alone, while
            // the 0x45 section runs.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (presenter != null) {
                        // read presenter.imageResource
                        presenterImageResource = presenter.getImageResource();
                    }
                    // Registering on each pass follows the presenter if it swaps in a different
                    // ObservableInt. With a null presenter this registers null, dropping the
                    // slot-1 listener.
                    updateRegistration(1, presenterImageResource);


                    if ((dirtyFlags & 0x43L) != 0) {
                        if (presenterImageResource != null) {
                            // read presenter.imageResource.get()
                            presenterImageResourceGet = presenterImageResource.get();
                        }
                    }
            }
            // 0x45 is presenter, word and full refresh. The translation (0x49), type (0x51) and
            // exampleSet (0x61) sections below use the same pattern with their own bit.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (presenter != null) {
                        // read presenter.word
                        presenterWord = presenter.getWord();
                    }
                    updateRegistration(2, presenterWord);


                    if ((dirtyFlags & 0x45L) != 0) {
                        if (presenterWord != null) {
                            // read presenter.word.get()
                            presenterWordGet = presenterWord.get();
                        }
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (presenter != null) {
                        // read presenter.translation
                        presenterTranslation = presenter.getTranslation();
                    }
                    updateRegistration(3, presenterTranslation);


                    if ((dirtyFlags & 0x49L) != 0) {
                        if (presenterTranslation != null) {
                            // read presenter.translation.get()
                            presenterTranslationGet = presenterTranslation.get();
                        }
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (presenter != null) {
                        // read presenter.type
                        presenterType = presenter.getType();
                    }
                    updateRegistration(4, presenterType);


                    if ((dirtyFlags & 0x51L) != 0) {
                        if (presenterType != null) {
                            // read presenter.type.get()
                            presenterTypeGet = presenterType.get();
                        }
                    }
            }
            // The example text is passed through Html.fromHtml so the view shows a Spanned with
            // markup applied rather than the raw string.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (presenter != null) {
                        // read presenter.exampleSet
                        presenterExampleSet = presenter.getExampleSet();
                    }
                    updateRegistration(5, presenterExampleSet);


                    if ((dirtyFlags & 0x61L) != 0) {
                        if (presenterExampleSet != null) {
                            // read presenter.exampleSet.get()
                            presenterExampleSetGet = presenterExampleSet.get();
                        }
                        // read Html.fromHtml(presenter.exampleSet.get())
                        htmlFromHtmlPresenterExampleSet = android.text.Html.fromHtml(presenterExampleSetGet);
                    }
            }
        }
        // The writes come after all reads, and each is gated by the same mask as its read, so
        // views whose sources did not change are not touched.
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.example, htmlFromHtmlPresenterExampleSet);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.germanTranslation, presenterTranslationGet);
        }
        // Only a full refresh attaches the click listener; data changes never reassign it.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // When the presenter or its imageResource is null, 0 is passed as the resource value.
            de.calrinix.wordoftheday.bindings.ImageViewBinding.setImageWithImageResource(this.mboundView1, presenterImageResourceGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, presenterTypeGet);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.wordOfTheDay, presenterWordGet);
        }
    }
    /**
     * sourceId is ignored because this binding has only one callback. mPresenter is read at click
     * time, so a presenter set after binding is the one called. A click with no presenter does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        de.calrinix.wordoftheday.presenter.models.WordPresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onPlayAudio(getRoot().getContext());
        }
    }
    public static FragmentWordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the other no-component overloads below do the same.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentWordBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_word, root, attachToRoot, bindingComponent);
    }
    public static FragmentWordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWordBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and attaches nothing, then validates and binds the new root.
        return bind(inflater.inflate(R.layout.fragment_word, null, false), bindingComponent);
    }
    public static FragmentWordBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWordBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the fragment_word layout tag. Binding a view from any other layout
        // throws instead of building a binding with mismatched slots.
        if (!"layout/fragment_word_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.imageResource
        flag 2 (0x4L): presenter.word
        flag 3 (0x8L): presenter.translation
        flag 4 (0x10L): presenter.type
        flag 5 (0x20L): presenter.exampleSet
        flag 6 (0x40L): null
    flag mapping end*/
}
