/*
 * Moves presenter fields into and out of a Bundle by picking a Bundler for each field. A field
 * annotated with MVPFieldBundler gets a fresh instance of the named bundler. Otherwise, the
 * field's raw class plus its first generic type argument form a key that is looked up in a static
 * cache, filled either by registerBundler or by the first matching entry of the ordered default
 * list. Values are stored under a key built from the field name, so save and restore must see the
 * same field names.
 */
package de.renvivex.mvplib.util.bundler;

import android.os.Bundle;

import de.renvivex.mvplib.annotations.MVPFieldBundler;
import de.renvivex.mvplib.presenter.MVPPresenter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstanceStateBundler {

  /**
   * Scanned in this order, and the first bundler whose isApplicableForType accepts the field wins,
   * so moving an entry changes which bundler handles types that several entries accept.
   */
  private static final List<TypeAwareBundlerInternal<?>> sDefaultBundlers;

  static {
    sDefaultBundlers = new ArrayList<>();

    sDefaultBundlers.add(new TypeAwareBundlersCollection.ByteBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.ByteArrayBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.CharBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.CharArrayBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.ShortBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.ShortArrayBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.FloatBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.FloatArrayBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.BooleanBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.BooleanArrayBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.DoubleBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.DoubleArrayBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.LongBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.LongArrayBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.IntBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.IntArrayBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.IntArrayListBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.StringBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.StringArrayBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.StringArrayListBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.CharSequenceBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.CharSequenceArrayBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.CharSequenceArrayListBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.SizeBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.SizeFBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.BundleBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.BinderBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.BinderMVPRecyclerItem());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.ParcelableBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.ObservableFieldStringBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.ObservableFieldParcelableBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.SparseParcelableArrayBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.ParcelableArrayBundler());

    sDefaultBundlers.add(new TypeAwareBundlersCollection.ParcelableArrayListBundler());
    sDefaultBundlers.add(new TypeAwareBundlersCollection.ParcelableListBundler());
  }

  public static void registerBundler(Class<?> withFieldType, Bundler<?> bundler) {
    // Registers under the raw class name alone, matching fields that have no generic type
    // argument.
    registerBundler(withFieldType, null, bundler);
  }

  /**
   * Writes straight into the cache, which getBundlerForField consults before the default list, so
   * this replaces any default for the same key, even one already cached. For example, ArrayList
   * with Integer is keyed "java.util.ArrayList#java.lang.Integer".
   */
  public static void registerBundler(Class<?> withFieldType, Class<?> fieldGenericType, Bundler<?> bundler) {
    sBundlersCache.put(getFieldTypeCacheKey(withFieldType, fieldGenericType), bundler);
  }

  public static void saveFieldToBundle(Field field, MVPPresenter presenter, Bundle bundle) throws UnsupportedOperationException {
    Bundler bundler = getBundlerForField(field);

    // An unsupported field type fails the whole save instead of being skipped.
    if (bundler == null) {
      throw new UnsupportedOperationException(
              String.format("Unable to save field \"%s\" to bundle: a suitable bundler was not found.", field.getName())
      );
    }

    try {
      // Lets private presenter fields be read; without it, get would throw IllegalAccessException
      // for them.
      field.setAccessible(true);
      bundler.put(getFieldPersistenceKey(field), field.get(presenter), bundle);
    } catch (IllegalAccessException e) {
      // An access failure only prints the trace, and the field is left out of the bundle.
      e.printStackTrace();
    }
  }

  public static void restoreFieldFromBundle(Field field, MVPPresenter presenter, Bundle bundle) throws UnsupportedOperationException {
    Bundler bundler = getBundlerForField(field);

    if (bundler == null) {
      throw new UnsupportedOperationException(
              String.format("Unable to restore field \"%s\" from bundle: a suitable bundler was not found.", field.getName())
      );
    }

    try {
      field.setAccessible(true);
      Object value = bundler.get(getFieldPersistenceKey(field), bundle);
      // A null from the bundler never overwrites the field, so the field keeps the value it held
      // before restoring, such as one set by its initializer.
      if (value != null) {
        field.set(presenter, value);
      }
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  /**
   * Declared after the static block, so it is initialized after sDefaultBundlers, and that block
   * must not touch it. It holds both registered bundlers and defaults resolved earlier, and
   * nothing is ever removed.
   */
  private static final Map<String, Bundler<?>> sBundlersCache = new HashMap<>();

  private static Bundler<?> getBundlerForField(Field field) {
    // We should check for custom bundler first
    if (field.isAnnotationPresent(MVPFieldBundler.class)) {
      MVPFieldBundler bundlerAnnotation = field.getAnnotation(MVPFieldBundler.class);
      Class<? extends Bundler<?>> customBundlerClass = bundlerAnnotation.value();
      try {
        Constructor<?> ctor = customBundlerClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        return (Bundler<?>) ctor.newInstance();
      }
      catch (Exception e) {
        String exc = String.format(
                "Unable to instantiate bundler of type \"%s\". Is there any default constructor available?",
                customBundlerClass.getName()
        );
        // Any reflective failure, including an exception thrown inside the constructor, is
        // reported as IllegalArgumentException.
        throw new IllegalArgumentException(exc);
      }
    }
    else {
      Class<?> fieldType;
      Class<?> fieldGenericType;
      try {
        fieldType = field.getType();
        fieldGenericType = getFieldGenericType(field);
      }
      // A generic type argument that is not a plain class fails the cast in getFieldGenericType
      catch (ClassCastException e) {
        throw new UnsupportedOperationException(
                "Generic Type not supported in field \"" +
                        field.getName() + "\". Use @MVPFieldBundler Annotation vor Custom bundler on this field."
        );
      }

      String typeKey = getFieldTypeCacheKey(fieldType, fieldGenericType);

      Bundler<?> res = sBundlersCache.get(typeKey);

      if (res == null) {
        // On a cache miss, the defaults are scanned and the first match is cached. An unsupported
        // type is not cached, so each later call scans again and still returns null.
        for (TypeAwareBundlerInternal<?> bundlerInternal : sDefaultBundlers) {
          if (bundlerInternal.isApplicableForType(fieldType, fieldGenericType)) {
            sBundlersCache.put(typeKey, bundlerInternal);
            return bundlerInternal;
          }
        }
        return null;
      }

      return res;
    }
  }

  private static Class<?> getFieldGenericType(Field field) {
    Type fieldType = field.getGenericType();
    // Only the first type argument counts, so Map<String, Integer> yields String. Non-generic
    // fields, arrays and raw types yield null, while a wildcard, type variable or nested argument
    // such as List<List<String>> makes the cast throw ClassCastException.
    if (fieldType instanceof ParameterizedType) {
      ParameterizedType parameterizedType = (ParameterizedType) fieldType;
      Type[] actualTypes = parameterizedType.getActualTypeArguments();

      // Get first
      if (actualTypes.length > 0) {
        return ((Class) actualTypes[0]);
      }
    }
    return null;
  }

  private static String getFieldTypeCacheKey(Class<?> fieldType, Class<?> fieldGenericType) {
    return (fieldGenericType == null) ? fieldType.getName() : (fieldType.getName() + "#" + fieldGenericType.getName());
  }

  /**
   * A field named count is stored under "MVPState[count]", so a saved value is found on restore
   * only when the field name matches.
   */
  private static String getFieldPersistenceKey(Field field) {
    return "MVPState[" + field.getName() + "]";
  }

}
