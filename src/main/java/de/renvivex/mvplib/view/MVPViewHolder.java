package de.renvivex.mvplib.view;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.renvivex.mvplib.presenter.MVPRecyclerItem;

/**
 * ViewHolder of the recycler adapters. It binds the adapter's item at a position into the item
 * layout, under the binding variable given at creation.
 *
 * @param <T> Type of the list items
 */
public class MVPViewHolder<T extends MVPRecyclerItem> extends RecyclerView.ViewHolder {

    // Binding of the item layout
    private final ViewDataBinding mBinding;

    // ID of the variable within the layout file. The item will be set to it
    private final int mItemId;

    // Adapter whose items this holder shows
    private final MVPRecyclerAdapter<T> mAdapter;

    /**
     * @param itemView The inflated item layout
     * @param itemId   The id of the variable the item is set to in the layout
     * @param adapter  The adapter whose items are shown
     */
    public MVPViewHolder(View itemView, int itemId, MVPRecyclerAdapter<T> adapter) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
        mItemId = itemId;
        mAdapter = adapter;
    }

    /**
     * Binds the adapter's item at the position. The bindings run at once, so a recycled view does
     * not briefly show its previous item.
     *
     * @param position Position of the item in the adapter
     */
    public void bind(int position) {
        mBinding.setVariable(mItemId, mAdapter.getItems().get(position));
        mBinding.executePendingBindings();
    }
}
