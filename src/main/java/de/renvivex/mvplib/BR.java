/*
 * Assigns fixed integer identifiers to the names used as data-binding variables.
 */
package de.renvivex.mvplib;

public class BR {
    public static final int _all = 0;
    public static final int fragmentManager = 1;
    public static final int presenter = 2;
    public static final int webview = 3;
}
