package de.calrinix.wordoftheday;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "de.calrinix.wordoftheday.spotlight";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "spotlight";
    public static final int VERSION_CODE = 2017092001;
    public static final String VERSION_NAME = "1.0";
    // Fields from product flavor: spotlight
    public static final String brand = "spotlight";
}
