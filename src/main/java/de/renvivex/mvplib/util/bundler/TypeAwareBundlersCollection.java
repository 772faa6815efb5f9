/*
 * Collects the default bundlers that InstanceStateBundler picks from when it saves and restores a
 * presenter's state fields. Most extend TypedBundler, which accepts a field only by exact type
 * and, where set, by the field's first type argument; BinderBundler, BinderMVPRecyclerItem and
 * ParcelableBundler instead accept any subtype. Each put stores the value with one Bundle method
 * under the key and each get reads it back with the matching getter, so a value must be restored
 * by the bundler that saved it. Some checks overlap: a Bundle field fits both BundleBundler and
 * ParcelableBundler, and an ArrayList of Parcelables fits both ParcelableArrayListBundler and
 * ParcelableListBundler, so the result depends on the order in which the bundlers are tried.
 */
package de.renvivex.mvplib.util.bundler;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import de.renvivex.mvplib.presenter.MVPRecyclerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The default bundlers of InstanceStateBundler, one per type that a Bundle can hold. Each saves
 * its value with the Bundle's method for that type and reads it back with the matching getter.
 */
public class TypeAwareBundlersCollection {

  /**
   * Applies to fields whose type is exactly one of mTypes. With a generic type set, the field's
   * first type argument must also be that type or a subtype of it. Exact types keep the restored
   * value assignable to the field, since the Bundle getters return these types.
   */
  abstract static class TypedBundler<T> implements TypeAwareBundlerInternal<T> {
    /**
     * Null means the field's type argument is not checked at all.
     */
    private final Class<?> mGenericType;
    private final Class<?>[] mTypes;

    /**
     * @param genericType required type argument of the field, or null to ignore it
     * @param types accepted field types
     */
    TypedBundler(Class<?> genericType, Class<?>... types) {
      mGenericType = genericType;
      mTypes = types;
    }

    @Override
    public boolean isApplicableForType(Class<?> fieldType, Class<?> fieldGenericType) {
      // With a generic type set, a raw field (no argument) or one whose argument is not that type
      // or a subtype is rejected before the types are compared; e.g. StringArrayListBundler
      // accepts ArrayList<String> but not ArrayList<Integer> or a raw ArrayList.
      if (mGenericType != null
              && (fieldGenericType == null || !mGenericType.isAssignableFrom(fieldGenericType))) {
        return false;
      }

      // Compared with ==, not isAssignableFrom, so a field declared as a subclass or superclass of
      // an accepted type does not match; e.g. an ObservableString field does not match
      // ObservableFieldStringBundler.
      for (Class<?> type : mTypes) {
        if (type == fieldType) {
          return true;
        }
      }
      return false;
    }
  }

  public static class ByteBundler extends TypedBundler<Byte> {
    public ByteBundler() {
      // Accepts the primitive and the boxed type alike; put unboxes the value, so a Byte field
      // must be non-null when it is saved.
      super(null, byte.class, Byte.class);
    }

    @Override
    public void put(String key, Byte value, Bundle bundle) {
      bundle.putByte(key, value);
    }

    @Override
    public Byte get(String key, Bundle bundle) {
      // A missing key reads as 0 from Bundle.getByte, so this get returns 0 rather than null.
      return bundle.getByte(key);
    }
  }

  public static class ByteArrayBundler extends TypedBundler<byte[]> {
    public ByteArrayBundler() {
      // The array itself is stored under the key; a missing key reads back as null.
      super(null, byte[].class);
    }

    @Override
    public void put(String key, byte[] value, Bundle bundle) {
      bundle.putByteArray(key, value);
    }

    @Override
    public byte[] get(String key, Bundle bundle) {
      return bundle.getByteArray(key);
    }
  }

  public static class CharBundler extends TypedBundler<Character> {
    public CharBundler() {
      // Same precondition as ByteBundler: put unboxes, so a Character field must be non-null; a
      // missing key reads as the zero char.
      super(null, char.class, Character.class);
    }

    @Override
    public void put(String key, Character value, Bundle bundle) {
      bundle.putChar(key, value);
    }

    @Override
    public Character get(String key, Bundle bundle) {
      return bundle.getChar(key);
    }
  }

  public static class CharArrayBundler extends TypedBundler<char[]> {
    public CharArrayBundler() {
      super(null, char[].class);
    }

    @Override
    public void put(String key, char[] value, Bundle bundle) {
      bundle.putCharArray(key, value);
    }

    @Override
    public char[] get(String key, Bundle bundle) {
      return bundle.getCharArray(key);
    }
  }

  public static class ShortBundler extends TypedBundler<Short> {
    public ShortBundler() {
      // put unboxes, so a Short field must be non-null; a missing key reads as 0.
      super(null, short.class, Short.class);
    }

    @Override
    public void put(String key, Short value, Bundle bundle) {
      bundle.putShort(key, value);
    }

    @Override
    public Short get(String key, Bundle bundle) {
      return bundle.getShort(key);
    }
  }

  public static class ShortArrayBundler extends TypedBundler<short[]> {
    public ShortArrayBundler() {
      super(null, short[].class);
    }

    @Override
    public void put(String key, short[] value, Bundle bundle) {
      bundle.putShortArray(key, value);
    }

    @Override
    public short[] get(String key, Bundle bundle) {
      return bundle.getShortArray(key);
    }
  }

  public static class FloatBundler extends TypedBundler<Float> {
    public FloatBundler() {
      // put unboxes, so a Float field must be non-null; a missing key reads as 0.0f.
      super(null, float.class, Float.class);
    }

    @Override
    public void put(String key, Float value, Bundle bundle) {
      bundle.putFloat(key, value);
    }

    @Override
    public Float get(String key, Bundle bundle) {
      return bundle.getFloat(key);
    }
  }

  public static class FloatArrayBundler extends TypedBundler<float[]> {
    public FloatArrayBundler() {
      super(null, float[].class);
    }

    @Override
    public void put(String key, float[] value, Bundle bundle) {
      bundle.putFloatArray(key, value);
    }

    @Override
    public float[] get(String key, Bundle bundle) {
      return bundle.getFloatArray(key);
    }
  }

  public static class BooleanBundler extends TypedBundler<Boolean> {
    public BooleanBundler() {
      // put unboxes, so a Boolean field must be non-null; a missing key reads as false.
      super(null, boolean.class, Boolean.class);
    }

    @Override
    public void put(String key, Boolean value, Bundle bundle) {
      bundle.putBoolean(key, value);
    }

    @Override
    public Boolean get(String key, Bundle bundle) {
      return bundle.getBoolean(key);
    }
  }

  public static class BooleanArrayBundler extends TypedBundler<boolean[]> {
    public BooleanArrayBundler() {
      super(null, boolean[].class);
    }

    @Override
    public void put(String key, boolean[] value, Bundle bundle) {
      bundle.putBooleanArray(key, value);
    }

    @Override
    public boolean[] get(String key, Bundle bundle) {
      return bundle.getBooleanArray(key);
    }
  }

  public static class DoubleBundler extends TypedBundler<Double> {
    public DoubleBundler() {
      // put unboxes, so a Double field must be non-null; a missing key reads as 0.0.
      super(null, double.class, Double.class);
    }

    @Override
    public void put(String key, Double value, Bundle bundle) {
      bundle.putDouble(key, value);
    }

    @Override
    public Double get(String key, Bundle bundle) {
      return bundle.getDouble(key);
    }
  }

  public static class DoubleArrayBundler extends TypedBundler<double[]> {
    public DoubleArrayBundler() {
      super(null, double[].class);
    }

    @Override
    public void put(String key, double[] value, Bundle bundle) {
      bundle.putDoubleArray(key, value);
    }

    @Override
    public double[] get(String key, Bundle bundle) {
      return bundle.getDoubleArray(key);
    }
  }

  public static class LongBundler extends TypedBundler<Long> {
    public LongBundler() {
      // put unboxes, so a Long field must be non-null; a missing key reads as 0L.
      super(null, long.class, Long.class);
    }

    @Override
    public void put(String key, Long value, Bundle bundle) {
      bundle.putLong(key, value);
    }

    @Override
    public Long get(String key, Bundle bundle) {
      return bundle.getLong(key);
    }
  }

  public static class LongArrayBundler extends TypedBundler<long[]> {
    public LongArrayBundler() {
      super(null, long[].class);
    }

    @Override
    public void put(String key, long[] value, Bundle bundle) {
      bundle.putLongArray(key, value);
    }

    @Override
    public long[] get(String key, Bundle bundle) {
      return bundle.getLongArray(key);
    }
  }

  public static class IntBundler extends TypedBundler<Integer> {
    public IntBundler() {
      // put unboxes, so an Integer field must be non-null; a missing key reads as 0.
      super(null, int.class, Integer.class);
    }

    @Override
    public void put(String key, Integer value, Bundle bundle) {
      bundle.putInt(key, value);
    }

    @Override
    public Integer get(String key, Bundle bundle) {
      return bundle.getInt(key);
    }
  }

  public static class IntArrayBundler extends TypedBundler<int[]> {
    public IntArrayBundler() {
      super(null, int[].class);
    }

    @Override
    public void put(String key, int[] value, Bundle bundle) {
      bundle.putIntArray(key, value);
    }

    @Override
    public int[] get(String key, Bundle bundle) {
      return bundle.getIntArray(key);
    }
  }

  public static class IntArrayListBundler extends TypedBundler<ArrayList<Integer>> {
    public IntArrayListBundler() {
      // The field must be declared exactly as ArrayList with an Integer argument; a List<Integer>
      // field is not accepted, because getIntegerArrayList returns an ArrayList.
      super(Integer.class, ArrayList.class);
    }

    @Override
    public void put(String key, ArrayList<Integer> value, Bundle bundle) {
      bundle.putIntegerArrayList(key, value);
    }

    @Override
    public ArrayList<Integer> get(String key, Bundle bundle) {
      return bundle.getIntegerArrayList(key);
    }
  }

  public static class StringBundler extends TypedBundler<String> {
    public StringBundler() {
      // Only a field declared as String; a CharSequence field is handled by CharSequenceBundler,
      // since the exact-type check does not cross between them.
      super(null, String.class);
    }

    @Override
    public void put(String key, String value, Bundle bundle) {
      bundle.putString(key, value);
    }

    @Override
    public String get(String key, Bundle bundle) {
      return bundle.getString(key);
    }
  }

  public static class StringArrayBundler extends TypedBundler<String[]> {
    public StringArrayBundler() {
      super(null, String[].class);
    }

    @Override
    public void put(String key, String[] value, Bundle bundle) {
      bundle.putStringArray(key, value);
    }

    @Override
    public String[] get(String key, Bundle bundle) {
      return bundle.getStringArray(key);
    }
  }

  public static class StringArrayListBundler extends TypedBundler<ArrayList<String>> {
    public StringArrayListBundler() {
      super(String.class, ArrayList.class);
    }

    @Override
    public void put(String key, ArrayList<String> value, Bundle bundle) {
      bundle.putStringArrayList(key, value);
    }

    @Override
    public ArrayList<String> get(String key, Bundle bundle) {
      return bundle.getStringArrayList(key);
    }
  }

  public static class CharSequenceBundler extends TypedBundler<CharSequence> {
    public CharSequenceBundler() {
      // Exact CharSequence only, so a String field never lands here even though String implements
      // CharSequence.
      super(null, CharSequence.class);
    }

    @Override
    public void put(String key, CharSequence value, Bundle bundle) {
      bundle.putCharSequence(key, value);
    }

    @Override
    public CharSequence get(String key, Bundle bundle) {
      return bundle.getCharSequence(key);
    }
  }

  public static class CharSequenceArrayBundler extends TypedBundler<CharSequence[]> {
    public CharSequenceArrayBundler() {
      super(null, CharSequence[].class);
    }

    @Override
    public void put(String key, CharSequence[] value, Bundle bundle) {
      bundle.putCharSequenceArray(key, value);
    }

    @Override
    public CharSequence[] get(String key, Bundle bundle) {
      return bundle.getCharSequenceArray(key);
    }
  }

  public static class CharSequenceArrayListBundler extends TypedBundler<ArrayList<CharSequence>> {
    public CharSequenceArrayListBundler() {
      super(CharSequence.class, ArrayList.class);
    }

    @Override
    public void put(String key, ArrayList<CharSequence> value, Bundle bundle) {
      bundle.putCharSequenceArrayList(key, value);
    }

    @Override
    public ArrayList<CharSequence> get(String key, Bundle bundle) {
      return bundle.getCharSequenceArrayList(key);
    }
  }

  public static class SizeBundler extends TypedBundler<Size> {
    public SizeBundler() {
      super(null, Size.class);
    }

    @Override
    public void put(String key, Size value, Bundle bundle) {
      bundle.putSize(key, value);
    }

    @Override
    public Size get(String key, Bundle bundle) {
      return bundle.getSize(key);
    }
  }

  public static class SizeFBundler extends TypedBundler<SizeF> {
    public SizeFBundler() {
      super(null, SizeF.class);
    }

    @Override
    public void put(String key, SizeF value, Bundle bundle) {
      bundle.putSizeF(key, value);
    }

    @Override
    public SizeF get(String key, Bundle bundle) {
      return bundle.getSizeF(key);
    }
  }

  public static class BundleBundler extends TypedBundler<Bundle> {
    public BundleBundler() {
      // An exact Bundle field matches here, but since Bundle implements Parcelable,
      // ParcelableBundler accepts it too.
      super(null, Bundle.class);
    }

    @Override
    public void put(String key, Bundle value, Bundle bundle) {
      bundle.putBundle(key, value);
    }

    @Override
    public Bundle get(String key, Bundle bundle) {
      return bundle.getBundle(key);
    }
  }

  /**
   * Any IBinder type: within the process the Bundle hands back the same binder object.
   */
  public static class BinderBundler implements TypeAwareBundlerInternal<IBinder> {
    @Override
    public boolean isApplicableForType(Class<?> fieldType, Class<?> fieldGenericType) {
      // isAssignableFrom, so a field of any IBinder implementation matches, e.g. a Binder
      // subclass; the restored object is the one that was put, so it still fits the field's own
      // type.
      return IBinder.class.isAssignableFrom(fieldType);
    }

    @Override
    public void put(String key, IBinder value, Bundle bundle) {
      bundle.putBinder(key, value);
    }

    @Override
    public IBinder get(String key, Bundle bundle) {
      return bundle.getBinder(key);
    }
  }

  /**
   * Keeps an MVPRecyclerItem itself, not a copy: put wraps it in a Binder, which the Bundle holds
   * by reference within the process, and get unwraps it.
   */
  public static class BinderMVPRecyclerItem implements TypeAwareBundlerInternal<MVPRecyclerItem> {
    @Override
    public boolean isApplicableForType(Class<?> fieldType, Class<?> fieldGenericType) {
      return MVPRecyclerItem.class.isAssignableFrom(fieldType);
    }

    @Override
    public void put(String key, MVPRecyclerItem value, Bundle bundle) {
      // A new wrapper is made on each put; the item itself is never parceled, so its class does
      // not have to be Parcelable.
      bundle.putBinder(key, new ItemBinder(value));
    }

    @Override
    public MVPRecyclerItem get(String key, Bundle bundle) {
      // The cast relies on the key having been written by put above; a missing key gives a null
      // binder and so a null item.
      ItemBinder binder = (ItemBinder) bundle.getBinder(key);
      return binder == null ? null : binder.mItem;
    }

    /**
     * Binder that only carries the item.
     */
    private static class ItemBinder extends Binder {
      private final MVPRecyclerItem mItem;

      ItemBinder(MVPRecyclerItem item) {
        mItem = item;
      }
    }
  }

  /**
   * Any Parcelable type: its CREATOR rebuilds an object of the field's own class.
   */
  public static class ParcelableBundler implements TypeAwareBundlerInternal<Parcelable> {
    @Override
    public boolean isApplicableForType(Class<?> fieldType, Class<?> fieldGenericType) {
      // Matches any Parcelable implementation, including Bundle and ObservableString, which
      // overlaps with BundleBundler and with items that are also MVPRecyclerItems.
      return Parcelable.class.isAssignableFrom(fieldType);
    }

    @Override
    public void put(String key, Parcelable value, Bundle bundle) {
      bundle.putParcelable(key, value);
    }

    @Override
    public Parcelable get(String key, Bundle bundle) {
      return bundle.getParcelable(key);
    }
  }

  /**
   * ObservableField&lt;String&gt;: the String is saved and a new field holding it is restored.
   */
  public static class ObservableFieldStringBundler extends TypedBundler<ObservableField<String>> {
    public ObservableFieldStringBundler() {
      // The field must be declared exactly as ObservableField<String>; an ObservableString field
      // fails the exact-type check and goes to ParcelableBundler instead.
      super(String.class, ObservableField.class);
    }

    @Override
    public void put(String key, ObservableField<String> value, Bundle bundle) {
      // value.get() requires the field itself to be non-null; a field holding null stores a null
      // string.
      bundle.putString(key, value.get());
    }

    @Override
    public ObservableField<String> get(String key, Bundle bundle) {
      // A new field is returned, so callbacks registered on the old one, such as those of
      // bindings, are not carried over; a missing key gives a field holding null, never a null
      // field.
      return new ObservableField<>(bundle.getString(key));
    }
  }

  /**
   * ObservableField of a Parcelable: the Parcelable is saved and a new field holding it is
   * restored.
   */
  public static class ObservableFieldParcelableBundler extends TypedBundler<ObservableField<Parcelable>> {
    public ObservableFieldParcelableBundler() {
      super(Parcelable.class, ObservableField.class);
    }

    @Override
    public void put(String key, ObservableField<Parcelable> value, Bundle bundle) {
      // Same as for strings: the field itself must be non-null, and only the held Parcelable is
      // stored.
      bundle.putParcelable(key, value.get());
    }

    @Override
    public ObservableField<Parcelable> get(String key, Bundle bundle) {
      // The explicit <Parcelable> fixes getParcelable's generic return type; the new field does
      // not carry the old field's callbacks.
      return new ObservableField<>(bundle.<Parcelable>getParcelable(key));
    }
  }

  public static class SparseParcelableArrayBundler extends TypedBundler<SparseArray<Parcelable>> {
    public SparseParcelableArrayBundler() {
      // Exact SparseArray with a Parcelable (or subtype) argument; the sparse keys are kept by the
      // Bundle alongside the values.
      super(Parcelable.class, SparseArray.class);
    }

    @Override
    public void put(String key, SparseArray<Parcelable> value, Bundle bundle) {
      bundle.putSparseParcelableArray(key, value);
    }

    @Override
    public SparseArray<Parcelable> get(String key, Bundle bundle) {
      return bundle.getSparseParcelableArray(key);
    }
  }

  /**
   * Only Parcelable[] itself: the Bundle restores a Parcelable[], which an array field of a
   * Parcelable subtype would not accept.
   */
  public static class ParcelableArrayBundler extends TypedBundler<Parcelable[]> {
    public ParcelableArrayBundler() {
      super(null, Parcelable[].class);
    }

    @Override
    public void put(String key, Parcelable[] value, Bundle bundle) {
      bundle.putParcelableArray(key, value);
    }

    @Override
    public Parcelable[] get(String key, Bundle bundle) {
      return bundle.getParcelableArray(key);
    }
  }

  public static class ParcelableArrayListBundler extends TypedBundler<ArrayList<Parcelable>> {
    public ParcelableArrayListBundler() {
      // Exact ArrayList with a Parcelable argument; ParcelableListBundler accepts the same fields
      // and restores an ObservableArrayList instead of the Bundle's ArrayList.
      super(Parcelable.class, ArrayList.class);
    }

    @Override
    public void put(String key, ArrayList<Parcelable> value, Bundle bundle) {
      bundle.putParcelableArrayList(key, value);
    }

    @Override
    public ArrayList<Parcelable> get(String key, Bundle bundle) {
      return bundle.getParcelableArrayList(key);
    }
  }

  /**
   * A List of Parcelables of any implementation is saved as an ArrayList copy and restored as an
   * ObservableArrayList, which fits List, ArrayList, ObservableList and ObservableArrayList
   * fields.
   */
  public static class ParcelableListBundler extends TypedBundler<List<Parcelable>> {
    public ParcelableListBundler() {
      // Five types are listed, and each is matched only exactly, always with a Parcelable (or
      // subtype) argument.
      super(Parcelable.class, List.class, ArrayList.class, ObservableList.class, ObservableArrayList.class);
    }

    @Override
    public void put(String key, List<Parcelable> value, Bundle bundle) {
      // putParcelableArrayList needs an ArrayList, so any List is copied first; the copy also
      // keeps later changes to the live list out of the saved state. value must be non-null, as
      // the ArrayList constructor reads it.
      bundle.putParcelableArrayList(key, new ArrayList<>(value));
    }

    @Override
    public List<Parcelable> get(String key, Bundle bundle) {
      ArrayList<Parcelable> items = bundle.getParcelableArrayList(key);
      // A missing key gives null, not an empty list.
      if (items == null) {
        return null;
      }

      // ObservableArrayList extends ArrayList and implements ObservableList, so it fits all five
      // accepted field types; e.g. a saved list of three items comes back as a new observable list
      // of those three, without the old list's callbacks.
      ObservableArrayList<Parcelable> list = new ObservableArrayList<>();
      list.addAll(items);
      return list;
    }
  }
}
