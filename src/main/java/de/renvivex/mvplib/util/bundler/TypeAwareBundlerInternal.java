package de.renvivex.mvplib.util.bundler;

/**
 * A Bundler that tells which field types it can save and restore. InstanceStateBundler picks the
 * first default bundler that accepts a field.
 *
 * @param <T> Type of the value
 */
public interface TypeAwareBundlerInternal<T> extends Bundler<T> {

  /**
   * @param fieldType the declared type of the field
   * @param fieldGenericType the field's first type argument, or null when it has none
   * @return TRUE if this bundler can save the field and restore a value the field accepts
   */
  boolean isApplicableForType(Class<?> fieldType, Class<?> fieldGenericType);
}
