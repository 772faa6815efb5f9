package de.calrinix.wordoftheday.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device currently has a connected network.
 * The class is implemented as a Singleton.
 */
public class AccessNetworkState {

    private static AccessNetworkState sInstance;

    public static AccessNetworkState getInstance() {
        if (sInstance == null) {
            sInstance = new AccessNetworkState();
        }
        return sInstance;
    }

    /**
     * True when the active network is connected. False when there is no active network.
     */
    public boolean isOnline(Context pContext) {
        ConnectivityManager manager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
