/*
 * Static helper that tears down every RecyclerView under a view tree by clearing its adapter and
 * layout manager.
 */
package de.renvivex.mvplib.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewHelper {

  /**
   * Recursively finds all recycler views in given root subtree and detaches
   * their adapters and layout managers
   *
   * @param rootView view to examine
   */
  public static void destroyRecyclerViews(View rootView) {
    // A null or a plain View has no children to search, so nothing happens.
    if (rootView == null || !(rootView instanceof ViewGroup)) {
      return;
    }
    ArrayList<RecyclerView> list = new ArrayList<>();
    getRecyclerViews((ViewGroup) rootView, list);

    for (RecyclerView v : list) {
      v.setAdapter(null);
      v.setLayoutManager(null);
    }

    list.clear();
  }

  private static void getRecyclerViews(ViewGroup rootView, ArrayList<RecyclerView> holder) {
    // Recursion stops at a RecyclerView, so RecyclerViews nested inside another one's children are
    // not collected.
    if (rootView instanceof RecyclerView) {
      holder.add((RecyclerView) rootView);
    }
    else {
      for (int i = 0, count = rootView.getChildCount(); i < count; i++) {
        View child = rootView.getChildAt(i);
        // Leaf views are skipped, since only a ViewGroup can be or contain a RecyclerView.
        if (child instanceof ViewGroup) {
          getRecyclerViews((ViewGroup) child, holder);
        }
      }
    }
  }

}
