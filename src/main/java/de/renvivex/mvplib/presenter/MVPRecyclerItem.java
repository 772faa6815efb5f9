package de.renvivex.mvplib.presenter;

import android.databinding.BaseObservable;

/**
 * Base of items shown by the recycler adapters: each item names the layout it is shown in and the
 * binding variable of that layout it is set to.
 */
public abstract class MVPRecyclerItem extends BaseObservable {

  /**
   * @return The resource id of the layout to inflate for this item
   */
  public abstract int getLayoutId();

  /**
   * @return The BR id of the variable in the layout that this item is bound to
   */
  public abstract int getItemId();
}
