package de.renvivex.mvplib.view;

import android.view.ViewGroup;

import de.renvivex.mvplib.presenter.MVPRecyclerItem;

/**
 * A special adapter that is able to handle list items with different layout types.
 *
 * @param <T> Type of the list items
 */
public class MVPMultiTypeRecyclerAdapter<T extends MVPRecyclerItem> extends MVPRecyclerAdapter<T> {

    /**
     * The layout id doubles as the view type. The holder is built from the first current item
     * whose layout matches, and takes that item's binding variable id.
     */
    @Override
    public MVPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (T item : getItems()) {
            if (item.getLayoutId() == viewType) {
                return inflateViewHolder(parent, item);
            }
        }
        // Reached only when no current item uses the requested layout id.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's layout resource id, which onCreateViewHolder matches
        // against.
        return getItems().get(position).getLayoutId();
    }
}
