/*
 * Integer ids for bindable variables; zero matches any property change.
 */
package de.calrinix.wordoftheday;

public class BR {
  public static final int _all = 0;

  public static final int fragmentManager = 1;

  public static final int presenter = 2;

  public static final int webview = 3;
}
