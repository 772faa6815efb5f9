package de.renvivex.mvplib.view;

import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.renvivex.mvplib.presenter.MVPRecyclerItem;

/**
 * Adapter that binds MVPRecyclerItems into their layouts and follows the changes of its
 * observable item list. All items share one layout, the one named by the first item; see
 * {@link MVPMultiTypeRecyclerAdapter} for items with different layouts.
 *
 * @param <T> Type of the list items
 */
public class MVPRecyclerAdapter<T extends MVPRecyclerItem> extends RecyclerView.Adapter<MVPViewHolder> {

    // List with items of the adapter
    private ObservableList<T> mItems;

    // Passes every change of mItems on to the RecyclerView
    private final ObservableList.OnListChangedCallback<ObservableList<T>> mListChangedCallback =
            new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition,
                                             int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            };

    /**
     * Sets the list with items to show, and follows its changes from now on.
     *
     * @param items An observable (android) list of items to show
     */
    public void setItems(ObservableList<T> items) {
        if (mItems != null) {
            mItems.removeOnListChangedCallback(mListChangedCallback);
        }

        mItems = items;
        mItems.addOnListChangedCallback(mListChangedCallback);
        notifyDataSetChanged();
    }

    /**
     * Returns the current set of items
     *
     * @return An observable (android) list with the current items
     */
    public ObservableList<T> getItems() {
        return mItems;
    }

    /**
     * Every holder uses the layout and binding variable of the first item.
     */
    @Override
    public MVPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, mItems.get(0));
    }

    /**
     * Inflates the item's layout into a holder that binds items to the item's variable.
     */
    protected MVPViewHolder inflateViewHolder(ViewGroup parent, T item) {
        return new MVPViewHolder<>(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(item.getLayoutId(), parent, false),
                item.getItemId(),
                this);
    }

    @Override
    public void onBindViewHolder(MVPViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
