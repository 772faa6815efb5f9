package de.calrinix.wordoftheday.utils;

import android.media.MediaPlayer;

/**
 * Holds the one {@link MediaPlayer} shared by all word pages.
 */
public class MediaPlayerHelper {

    private static MediaPlayer sMediaPlayer;

    /**
     * Creates the player on first use, and again after {@link #releaseMediaPlayer()}.
     */
    public static MediaPlayer getMediaPlayer() {
        if (sMediaPlayer == null) {
            sMediaPlayer = new MediaPlayer();
        }
        return sMediaPlayer;
    }

    /**
     * Releases the player. The next {@link #getMediaPlayer()} creates a new one.
     */
    public static void releaseMediaPlayer() {
        if (sMediaPlayer != null) {
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }
}
