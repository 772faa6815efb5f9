package de.renvivex.mvplib.util.bundler;

import android.os.Bundle;

/**
 * Saves a value of one type to a Bundle and reads it back.
 *
 * @param <T> Type of the value
 */
public interface Bundler<T> {

  /**
   * Stores the value under the key.
   *
   * @param key key to store the value under
   * @param value value to store
   * @param bundle bundle to store into
   */
  void put(String key, T value, Bundle bundle);

  /**
   * Reads the value stored under the key.
   *
   * @param key key the value was stored under
   * @param bundle bundle to read from
   * @return the stored value, or null when there is none
   */
  T get(String key, Bundle bundle);
}
