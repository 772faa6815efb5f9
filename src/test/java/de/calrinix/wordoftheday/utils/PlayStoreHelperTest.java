package de.calrinix.wordoftheday.utils;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreHelperTest {

    @Test
    public void storeWebUrlBecomesMarketUri() {
        assertEquals(Uri.parse("market://details?id=com.spotlight"),
                PlayStoreHelper.parsePlayStoreUri("https://play.google.com/store/apps/details?id=com.spotlight"));
    }

    @Test
    public void noUrlOrNoDetailsGivesNull() {
        assertNull(PlayStoreHelper.parsePlayStoreUri(null));
        // A store link whose path is not details, here a developer page, also gives null.
        assertNull(PlayStoreHelper.parsePlayStoreUri("https://play.google.com/store/apps/dev?id=42"));
    }
}
