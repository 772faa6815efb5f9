package de.calrinix.wordoftheday.utils;

import android.net.Uri;
import android.support.annotation.Nullable;

/**
 * Needed to parse the {@link Uri} object from a string containing a Uri string
 * for applications presented in the PlayStore.
 */
public final class PlayStoreHelper {

    private static final String TAG = PlayStoreHelper.class.getSimpleName();

    private static final String DETAILS_SUBSTRING = "details?";
    private static final String MARKET_PREFIX = "market://";

    /**
     * Do not instantiate this class!
     */
    private PlayStoreHelper() {
    }

    /**
     * Converts the web url for phones (e.g. https://play.google.com/store/apps/details?id=com.spotlight)
     * to a proper market url (e.g. market://details?id=com.spotlight)
     *
     * @param webUrl - {@link String} containing the url to convert
     * @return {@link Uri}
     */
    @Nullable
    public static Uri parsePlayStoreUri(String webUrl) {
        if (webUrl != null) {
            int detailsIndex = webUrl.indexOf(DETAILS_SUBSTRING);

            if (detailsIndex != -1) {
                String marketUriString = webUrl.substring(detailsIndex);
                return Uri.parse(MARKET_PREFIX + marketUriString);
            }
        }

        // Null for null input or a url without details?, and callers must handle it.
        return null;
    }

}
