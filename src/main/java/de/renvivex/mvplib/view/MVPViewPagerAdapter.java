package de.renvivex.mvplib.view;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.renvivex.mvplib.R;

import java.util.Stack;

/**
 * Basic adapter that should be used to create custom ViewPager Adapters.
 */
public abstract class MVPViewPagerAdapter<TItem> extends PagerAdapter {

    // List with items of the adapter
    protected ObservableList<TItem> mItems;

    // ID of the layout that should be inflated per item
    protected int mLayoutId;

    // ID of the tag within the layout file. The presenter item will be set to it
    protected int mItemId;

    // List of recycled view that can be bound again
    private SparseArray<Stack<View>> mRecycledViewsList;

    /**
     * Basic Constructor
     *
     * @param itemId   The id of var where viewpager item should be inserted in databinding xml view.
     * @param layoutId The resource id of layout to inflate for each viewpager item.
     */
    public MVPViewPagerAdapter(int itemId, int layoutId) {
        mLayoutId = layoutId;
        mItemId = itemId;
        mRecycledViewsList = new SparseArray<>();
    }

    /**
     * This form leaves mLayoutId at -1 and mItemId at 0. Subclasses using it must override
     * inflateViewType, or the default throws.
     */
    public MVPViewPagerAdapter() {
        mLayoutId = -1;
        mRecycledViewsList = new SparseArray<>();
    }

    /**
     * Sets the list with items that should be shown from within the viewpager.
     *
     * @param items An observable (android) array of items to show. Must not be null!
     * @throws IllegalArgumentException Is thrown if 'items' is null
     */
    public void setItems(ObservableList<TItem> items) {

        // Do not allow null
        if (items == null) {
            throw new IllegalArgumentException(this.getClass().getName() + ": items must not be null.");
        }

        // Only this call notifies the pager. Later edits to the list are not observed by this
        // adapter.
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the current set of items
     *
     * @return An observable (android) array with the current items of the viewpager
     */
    public ObservableList<TItem> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        // setItems must have run first; mItems is null until then.
        return mItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getTypeOfView(position);
        View view = inflateOrRecycleView(container, viewType);
        ViewDataBinding viewBinding = DataBindingUtil.bind(view);
        // The binding variable id comes from the view's tag, written once when the view was
        // inflated. A recycled view keeps the id it got at its first inflation.
        viewBinding.setVariable((Integer) view.getTag(R.id.viewpager_item_id_tag), mItems.get(position));
        onBindView(viewBinding);
        // Applies the new item at once, so a recycled view does not briefly show its previous
        // item.
        viewBinding.executePendingBindings();
        container.addView(view);
        // The view itself is the page key. isViewFromObject compares by identity.
        return view;
    }

    /**
     * Inflates a new view of {@param viewType} if there is no view to recycle for this type .
     * Otherwise the last used view is returned to recycle as often as possible.
     * @param container A container where view is later on embedded.
     * @param viewType The view type to show.
     * @return Return the new or recycled view.
     */
    private View inflateOrRecycleView(ViewGroup container, int viewType) {
        View viewToReturn;
        // There is no a previous inflated view to use, so we need to inflate a new one.
        if (mRecycledViewsList.get(viewType) == null || mRecycledViewsList.get(viewType).isEmpty()) {
            ViewHolder viewHolder = inflateViewType(LayoutInflater.from(container.getContext()), container, viewType);
            viewToReturn = viewHolder.mView;
            // Every view passes through here once, so the tag is always present when
            // instantiateItem reads it.
            viewToReturn.setTag(R.id.viewpager_item_id_tag, viewHolder.mItemId);
        } else {
            // Recycle the last used view to improve overall performance of the view pager.
            viewToReturn = mRecycledViewsList.get(viewType).pop();
        }
        return viewToReturn;
    }

    /**
     * Returns the view type for a specific position
     *
     * @param pos Position to get the corresponding type from
     * @return View type to use for the item at this position
     */
    protected int getTypeOfView(int pos) {
        // By default every page has type 0, so any pooled view can serve any position.
        return 0;
    }

    /**
     * Inflates the view for a specific viewType.
     * @param inflater Inflater used to inflate the view for a specific viewType.
     * @param container A container where view is later on embedded.
     * @param viewType The view type to show.
     * @return Return a ViewHolder with the new view and the item id.
     */
    public ViewHolder inflateViewType(LayoutInflater inflater, ViewGroup container, int viewType) {
        // -1 is set only by the no-argument constructor.
        if (mLayoutId == -1) {
            throw new RuntimeException("You used the wrong Constructor of "
                    + this.getClass().getSimpleName() + " or you forgot to override method 'inflateViewType' to create typed layouts.");
        }
        return new ViewHolder(mItemId, inflater.inflate(mLayoutId, container, false));
    }

    /**
     * Optional method. Can be overwritten to perform UI actions after
     * view binding with {@param binding}
     *
     * @param binding Binding which will be executed.
     */
    public void onBindView(ViewDataBinding binding) {
        return;
    }

    /**
     * Optional method. Can be overwritten to perform UI actions before
     * recycling the {@param view} of viewType {@param viewType} at {@param position}
     *
     * @param view View to recycle.
     */
    public void onRecycleView(View view, int position, int viewType) {
        return;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The type is recomputed from the position at destroy time, not stored with the view.
        int viewType = getTypeOfView(position);
        Stack<View> stack = mRecycledViewsList.get(viewType);
        if (stack == null) {
            stack = new Stack<>();
            mRecycledViewsList.put(viewType, stack);
        }
        // The view stays bound to its old item until it is reused.
        stack.push((View) object);
        // Runs after the view is already removed and pooled.
        onRecycleView((View) object, position, viewType);
    }

    /**
     * Every page is bound anew after notifyDataSetChanged, so no page keeps an item of an old list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * ViewHolder class. Container of the item id which will be used for binding.
     */
    protected class ViewHolder {
        /**
         * The enclosing adapter reads these private fields directly, which Java permits for inner
         * classes.
         */
        private int mItemId;
        private View mView;

        public ViewHolder(int itemId, View view) {
            mItemId = itemId;
            mView = view;
        }
    }
}
