package de.renvivex.mvplib.util;

/**
 * A condition on one item.
 *
 * @param <T> Type of the tested items
 */
public interface Predicate<T> {

  /**
   * @param item The item to test
   * @return TRUE if the item matches the condition
   */
  boolean test(T item);
}
