/*
 * Round-trips presenter fields marked @MVPIncludeToState through onSaveInstanceState, a real
 * Parcel and onRestoreInstance, and compares each field before and after. AllTypes carries one
 * field of each supported kind. Chosen checks which Bundler wins when several could take a field,
 * including a type registered with registerBundler and a bundler named by @MVPFieldBundler.
 * Unsupported holds fields for which saveFieldToBundle throws UnsupportedOperationException.
 */
package de.renvivex.mvplib.util.bundler;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import de.renvivex.mvplib.annotations.MVPFieldBundler;
import de.renvivex.mvplib.annotations.MVPIncludeToState;
import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.presenter.MVPRecyclerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class InstanceStateBundlerTest {

    /**
     * ObservableArrayList extends ArrayList, so this one helper can fill fields typed ArrayList,
     * List, ObservableList and ObservableArrayList.
     */
    private static <T> ObservableArrayList<T> list(T... items) {
        ObservableArrayList<T> list = new ObservableArrayList<>();
        list.addAll(Arrays.asList(items));
        return list;
    }

    /**
     * Point is Parcelable and its equals compares coordinates, so a parceled copy still counts as
     * equal.
     */
    private static final Point P = new Point(1, 2);

    public static class AllTypes extends MVPPresenter {
        @MVPIncludeToState byte mB = 1;
        @MVPIncludeToState byte[] mBs = {1, 2};
        @MVPIncludeToState char mC = 'c';
        @MVPIncludeToState char[] mCs = {'c'};
        @MVPIncludeToState short mSh = 3;
        @MVPIncludeToState short[] mShs = {3};
        @MVPIncludeToState float mF = 1.5f;
        @MVPIncludeToState float[] mFs = {1.5f};
        @MVPIncludeToState boolean mZ = true;
        @MVPIncludeToState boolean[] mZs = {true};
        @MVPIncludeToState double mD = 2.5;
        @MVPIncludeToState double[] mDs = {2.5};
        @MVPIncludeToState long mL = 5L;
        @MVPIncludeToState long[] mLs = {5L};
        @MVPIncludeToState int mI = 6;
        @MVPIncludeToState int[] mIs = {6};
        @MVPIncludeToState ArrayList<Integer> mIList = list(8);
        @MVPIncludeToState String mS = "s";
        @MVPIncludeToState String[] mSs = {"s"};
        @MVPIncludeToState ArrayList<String> mSList = list("s");
        @MVPIncludeToState CharSequence mCq = "cs";
        @MVPIncludeToState CharSequence[] mCqs = {"cs"};
        @MVPIncludeToState ArrayList<CharSequence> mCqList = list("cs");
        @MVPIncludeToState Size mSize = new Size(1, 2);
        @MVPIncludeToState SizeF mSizeF = new SizeF(1f, 2f);
        @MVPIncludeToState Bundle mBundle = new Bundle();
        @MVPIncludeToState IBinder mBinder = new Binder();
        @MVPIncludeToState Point mP = new Point(3, 4);
        @MVPIncludeToState ObservableField<String> mOfS = new ObservableField<>("o");
        @MVPIncludeToState ObservableField<Point> mOfP = new ObservableField<>(P);
        @MVPIncludeToState SparseArray<Point> mSparse = new SparseArray<>();
        @MVPIncludeToState Parcelable[] mPs = {P};
        @MVPIncludeToState ArrayList<Point> mPArrayList = list(P);
        // These come back as lists the fields accept (MainPresenter's word list is one).
        @MVPIncludeToState List<Point> mPList = list(P);
        @MVPIncludeToState ObservableList<Point> mPObservableList = list(P);
        @MVPIncludeToState ObservableArrayList<Point> mPObservableArrayList = list(P);

        {
            mBundle.putString("k", "b");
            mSparse.put(4, P);
        }
    }

    /**
     * Both an MVPRecyclerItem and a Parcelable, so two bundlers could take it. writeToParcel
     * writes nothing, so the item cannot be rebuilt from a parcel, and the test expects the same
     * object back.
     */
    public static class Item extends MVPRecyclerItem implements Parcelable {
        @Override public int getLayoutId() { return 0; }
        @Override public int getItemId() { return 0; }
        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) { }
    }

    /**
     * Saves the value's string form with a "custom " prefix and restores it as a one-element list,
     * so its use shows in the restored field. The constructor is private, yet the annotated fields
     * still end up using this bundler.
     */
    public static class Custom implements Bundler<Object> {
        private Custom() { }
        @Override public void put(String key, Object value, Bundle bundle) { bundle.putString(key, "custom " + value); }
        @Override public Object get(String key, Bundle bundle) { return list(bundle.getString(key)); }
    }

    public static class Chosen extends MVPPresenter {
        @MVPIncludeToState Item mItem = new Item();
        /**
         * Matches the List-of-Rect registration made in the test, which must win over the default
         * list bundlers.
         */
        @MVPIncludeToState List<Rect> mRegistered = list();
        @MVPIncludeToState @MVPFieldBundler(Custom.class) ArrayList<String> mAnnotated = list("a");
        /**
         * This wildcard type is refused without the annotation, as Unsupported.mItems shows.
         */
        @MVPIncludeToState @MVPFieldBundler(Custom.class) List<? extends Parcelable> mWildcard = list();
    }

    public static class Unsupported extends MVPPresenter {
        /**
         * Neither a Date nor a wildcard list of Parcelable matches any bundler.
         */
        @MVPIncludeToState Date mDate = new Date();
        @MVPIncludeToState List<? extends Parcelable> mItems = list();
    }

    // Saves, parcels the state as the system does, restores into a cleared presenter.
    private static <T extends MVPPresenter> T restored(T saved) throws Exception {
        Bundle state = new Bundle();
        saved.onSaveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        // Writing the Bundle to a Parcel and reading it back through CREATOR makes the values go
        // through parceling instead of being kept as references.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        state = Bundle.CREATOR.createFromParcel(parcel);
        // The presenter class needs a public no-argument constructor for getConstructor().
        T fresh = (T) saved.getClass().getConstructor().newInstance();
        for (Field field : fresh.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            // Element 0 of a new one-element array is the type's default (null, zero or false).
            // Every field is cleared that way first, so a passing check proves the value came from
            // the bundle.
            field.set(fresh, Array.get(Array.newInstance(field.getType(), 1), 0));
        }
        fresh.onRestoreInstance(state);
        return fresh;
    }

    /**
     * Reduces values whose equals is not useful here to something comparable: an ObservableField
     * to a one-element list of its content, a SparseArray to its entry at 4, and a Bundle to its
     * "k" string. Anything else is compared as it is.
     */
    private static Object value(Object o) {
        if (o instanceof ObservableField) {
            return Arrays.asList(((ObservableField<?>) o).get());
        }
        return o instanceof SparseArray ? ((SparseArray<?>) o).get(4) : o instanceof Bundle ? ((Bundle) o).getString("k") : o;
    }

    @Test
    public void savesAndRestoresEveryListedType() throws Exception {
        AllTypes saved = new AllTypes();
        AllTypes restored = restored(saved);
        for (Field field : AllTypes.class.getDeclaredFields()) {
            // deepEquals also compares array fields element by element, and the field name is the
            // failure message.
            assertTrue(field.getName(), Objects.deepEquals(value(field.get(saved)), value(field.get(restored))));
        }
    }

    @Test
    public void firstMatchingBundlerUnlessRegisteredOrAnnotated() throws Exception {
        // Registers Custom for List fields of Rect, the type of mRegistered.
        InstanceStateBundler.registerBundler(List.class, Rect.class, new Custom());
        Chosen saved = new Chosen();
        Chosen restored = restored(saved);
        // The MVPRecyclerItem bundler comes before the Parcelable one: the item itself comes back.
        assertSame(saved.mItem, restored.mItem);
        // mRegistered is empty, so Custom saves "custom []" and restores it wrapped in a list;
        // mAnnotated gives "[custom [a]]" the same way.
        assertEquals("[custom []]", restored.mRegistered.toString());
        assertEquals("[custom [a]]", restored.mAnnotated.toString());
        assertEquals("[custom []]", restored.mWildcard.toString());
    }

    @Test
    public void fieldsNoBundlerTakesAreRefused() {
        // Each field must throw; fail() names a field that was accepted, and its AssertionError is
        // not caught here.
        for (Field field : Unsupported.class.getDeclaredFields()) {
            try {
                InstanceStateBundler.saveFieldToBundle(field, new Unsupported(), new Bundle());
                fail(field.getName());
            } catch (UnsupportedOperationException expected) {
            }
        }
    }
}
