package de.renvivex.mvplib.bindings;

import android.databinding.BindingAdapter;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Binding adapters for the VideoView. Supported parameters: url, mediaController
 */
public class VideoViewBindings {

    /**
     * A video can be set via url
     * @param target the target VideoView
     * @param url the string contains a url either pointing to a file in the web or a mobile device
     */
    @BindingAdapter("url")
    public static void loadUrl(VideoView target, String url) {
        // A null url leaves the current video untouched.
        if (url != null) {
            target.setVideoURI(Uri.parse(url));
        }
    }

    /**
     * A video controller can be set as media player
     * @param target the target VideoView
     * @param mediaController the mediaController to be set for the target VideoView
     */
    @BindingAdapter("mediaController")
    public static void setMediaController(VideoView target, MediaController mediaController) {
        if (mediaController != null) {
            // Anchor and player are set before attaching, so the controller shows over and drives
            // this view.
            mediaController.setAnchorView(target);
            mediaController.setMediaPlayer(target);
            target.setMediaController(mediaController);
        }
    }
}
