/*
 * Puts a plain MVPRecyclerAdapter and an MVPMultiTypeRecyclerAdapter into RecyclerViews inside an
 * activity. Each child's data binding then shows which layout its item was inflated into. The
 * lists are MVPObservableArrayLists, so changes made through getItems() reach the shown rows once
 * the main looper is drained. ViewHelper.destroyRecyclerViews is then called on the root and must
 * reach recyclers nested one layout deep.
 */
package de.renvivex.mvplib.view;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.databinding.ToolbarBinding;
import de.renvivex.mvplib.presenter.MVPRecyclerItem;
import de.renvivex.mvplib.util.ViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MVPRecyclerAdapterTest {

    private static MVPRecyclerItem item(int layoutId) {
        return new MVPRecyclerItem() {
            @Override public int getLayoutId() { return layoutId; }
            @Override public int getItemId() { return 99; } // a variable the app's bindings lack
        };
    }

    /**
     * Describes each child by its binding: ToolbarBinding gives "bar", any other binding gives
     * "web", and no binding gives "?". Only the toolbar and web view layouts are used, so any
     * other binding means the web view layout.
     */
    private static String shown(RecyclerView recycler) {
        StringBuilder layouts = new StringBuilder();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            Object binding = DataBindingUtil.getBinding(recycler.getChildAt(i));
            layouts.append(binding instanceof ToolbarBinding ? "bar " : binding != null ? "web " : "? ");
        }
        return layouts.toString();
    }

    /**
     * Each recycler gets a 4-column grid and a fixed 400 by 400 size inside an extra LinearLayout,
     * so it can lay out children and sits one level below root.
     */
    private static RecyclerView recycler(LinearLayout root, MVPRecyclerAdapter<MVPRecyclerItem> adapter, MVPRecyclerItem... items) {
        MVPObservableArrayList<MVPRecyclerItem> list = new MVPObservableArrayList<>();
        java.util.Collections.addAll(list, items);
        adapter.setItems(list);
        RecyclerView recycler = new RecyclerView(root.getContext());
        recycler.setLayoutManager(new GridLayoutManager(root.getContext(), 4));
        recycler.setAdapter(adapter);
        LinearLayout nested = new LinearLayout(root.getContext());
        nested.addView(recycler, 400, 400);
        root.addView(nested);
        return recycler;
    }

    // Items bound into their layouts, following the list; destroyRecyclerViews detaches the recyclers.
    @Test
    public void adaptersBindItemsIntoTheirLayoutsAndFollowTheList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        MVPRecyclerAdapter<MVPRecyclerItem> single = new MVPRecyclerAdapter<>();
        MVPRecyclerAdapter<MVPRecyclerItem> multi = new MVPMultiTypeRecyclerAdapter<>();
        RecyclerView singleRecycler = recycler(root, single, item(R.layout.toolbar));
        RecyclerView multiRecycler = recycler(root, multi, item(R.layout.toolbar), item(R.layout.activity_web_view));
        // Draining the main looper lets the layout pass run, so the children exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bar ", shown(singleRecycler));
        assertEquals("bar web ", shown(multiRecycler));

        // The plain adapter shows every item in the first item's layout.
        single.getItems().add(item(R.layout.activity_web_view));
        // Inserting at 0 and then removing index 1 drops the original toolbar item, leaving two
        // web items in the multi-type list.
        multi.getItems().add(0, item(R.layout.activity_web_view));
        multi.getItems().remove(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bar bar ", shown(singleRecycler));
        assertEquals("web web ", shown(multiRecycler));

        // Both recyclers sit inside a nested LinearLayout, so the helper has to search below
        // root's direct children.
        ViewHelper.destroyRecyclerViews(root);
        for (RecyclerView recycler : new RecyclerView[] {singleRecycler, multiRecycler}) {
            assertNull(recycler.getAdapter());
            assertNull(recycler.getLayoutManager());
        }
    }
}
