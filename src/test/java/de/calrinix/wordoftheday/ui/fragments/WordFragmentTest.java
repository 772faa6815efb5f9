/*
 * Tests the listen icon on word pages of MainActivity, using the single MediaPlayer from
 * MediaPlayerHelper. A tap starts or stops the audio, and the toasts and icon drawable are
 * checked. Changing the page stops playback, a word without audio does nothing, and going offline
 * shows the no-connection toast instead of playing. Each test first releases the shared player and
 * registers the sample audio with ShadowMediaPlayer.
 */
package de.calrinix.wordoftheday.ui.fragments;

import android.media.MediaPlayer;
import android.widget.ImageView;

import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.WordServiceRule;
import de.calrinix.wordoftheday.databinding.FragmentWordBinding;
import de.calrinix.wordoftheday.ui.activities.MainActivity;
import de.calrinix.wordoftheday.utils.MediaPlayerHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static de.calrinix.wordoftheday.Screens.connectivity;
import static de.calrinix.wordoftheday.Screens.currentPage;
import static de.calrinix.wordoftheday.Screens.idle;
import static de.calrinix.wordoftheday.Screens.listenIcon;
import static de.calrinix.wordoftheday.Screens.main;
import static de.calrinix.wordoftheday.Screens.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WordFragmentTest {

    /**
     * Audio URL of the sample's newest word, which the player is expected to load.
     */
    private static final String AUDIO = "https://media.vocab-publisher.example/audio/queue.mp3";

    @Rule
    public WordServiceRule mWordService = new WordServiceRule();

    @Before
    public void setUp() {
        // The player is shared by all pages and outlives a test's activities
        MediaPlayerHelper.releaseMediaPlayer();
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; here that
        // is 60000 ms of audio with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private static int icon(FragmentWordBinding page) {
        // Resource id that the icon's current drawable was created from, to tell the listen and
        // pause images apart.
        return shadowOf(((ImageView) listenIcon(page)).getDrawable()).getCreatedFromResId();
    }

    private static void tap(FragmentWordBinding page) {
        listenIcon(page).performClick();
        // Idling after the click lets the posted preparation and playback callbacks run before the
        // checks.
        idle();
    }

    @Test
    public void listenIconPlaysTheWordAndATapStopsIt() throws Exception {
        MainActivity activity = openMain().get();
        FragmentWordBinding page = currentPage(activity);
        // The shared player is taken once, and every tap below is expected to act on this same
        // instance.
        MediaPlayer player = MediaPlayerHelper.getMediaPlayer();
        assertEquals(R.mipmap.ic_listen_button, icon(page));

        // The first tap shows the loading toast, sets the source, plays it and switches the icon
        // to pause.
        tap(page);
        assertEquals("Loading audio…", ShadowToast.getTextOfLatestToast());
        assertEquals(DataSource.toDataSource(AUDIO), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(R.mipmap.pause_button, icon(page));

        // A second tap on the same page stops playback and brings the listen icon back.
        tap(page);
        assertEquals("Audio stopped", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.ic_listen_button, icon(page));
    }

    @Test
    public void listenIconOfflineWithoutAudioAndOnAnotherPage() throws Exception {
        MainActivity activity = openMain().get();
        FragmentWordBinding today = currentPage(activity);
        MediaPlayer player = MediaPlayerHelper.getMediaPlayer();
        tap(today);
        assertTrue(player.isPlaying());

        // Another page stops the playback
        main(activity).pager.setCurrentItem(2);
        idle();
        assertFalse(player.isPlaying());
        // The page left behind gets its listen icon back as well.
        assertEquals(R.mipmap.ic_listen_button, icon(today));

        // "to borrow" has no audio
        int toasts = ShadowToast.shownToastCount();
        tap(currentPage(activity));
        // The shown-toast count stays the same and the player stays STOPPED from the page change,
        // so the tap did nothing.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());

        // Offline, back on today's page, a tap shows the no-connection toast and leaves the player
        // stopped.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        main(activity).pager.setCurrentItem(3);
        idle();
        tap(currentPage(activity));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
    }
}
