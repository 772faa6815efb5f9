/*
 * Shows one word through data binding and plays its audio with a MediaPlayer from
 * MediaPlayerHelper. The presenter calls onPlayAudio on a tap, which stops playback if playing, or
 * otherwise loads the audio URL asynchronously when online. onPrepared starts playback and shows
 * the pause icon; onCompletion and pausing restore the listen icon.
 */
package de.calrinix.wordoftheday.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import de.renvivex.mvplib.view.MVPFragment;
import de.calrinix.wordoftheday.R;
import de.calrinix.wordoftheday.databinding.FragmentWordBinding;
import de.calrinix.wordoftheday.presenter.models.WordPresenter;
import de.calrinix.wordoftheday.utils.AccessNetworkState;
import de.calrinix.wordoftheday.utils.MediaPlayerHelper;

public class WordFragment extends MVPFragment<WordPresenter> implements WordPresenter.WordPresenterEvents,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Argument key shared with WordAdapter.
     */
    public static final String EXTRA_WORD_KEY = "ui.fragments.WordFragment";

    private MediaPlayer mMediaPlayer;
    private Toast mToast;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // No parent is given, so the view is not attached here; the pager attaches the returned
        // root.
        FragmentWordBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_word, null, false);

        if (getArguments() != null) {
            WordPresenter p = getArguments().getParcelable(EXTRA_WORD_KEY);
            if (p != null) {
                // Without a parcelled presenter, the one from createPresenter stays in use.
                mPresenter = p;
            }
        }

        binding.setPresenter(mPresenter);

        mPresenter.setEvents(this);
        mPresenter.setImageResource(R.mipmap.ic_listen_button);

        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayerHelper.getMediaPlayer();
        }

        return binding.getRoot();
    }

    /**
     * The pager can call this before onAttach, so the player may need fetching here too; becoming
     * visible re-registers this fragment as the player's listener.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayerHelper.getMediaPlayer();
        }

        if (isVisibleToUser) {
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
        }

        if (!isVisibleToUser && mPresenter != null) {
            // A page that is swiped away goes back to the listen icon.
            mPresenter.setImageResource(R.mipmap.ic_listen_button);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Listeners are only set when the player is first fetched here; later attaches rely on
        // setUserVisibleHint.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayerHelper.getMediaPlayer();
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stop() throws IllegalStateException when the player was never prepared; catching it lets
        // the icon reset still run.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (mPresenter != null) {
            mPresenter.setImageResource(R.mipmap.ic_listen_button);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mToast = null;
        // Nulling the player makes the next onAttach or onCreateView fetch one again.
        mMediaPlayer = null;
    }

    @Override
    public WordPresenter createPresenter() {
        return new WordPresenter();
    }

    @Override
    public void onPlayAudio(Context context) {

        if (mMediaPlayer != null) {

            // A null or empty audio URL returns inside the try, before any toast is shown.
            boolean audioEmpty = TextUtils.isEmpty(mPresenter.getAudio());

            try {
                if (audioEmpty) return;

                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mPresenter.setImageResource(R.mipmap.ic_listen_button);
                    mToast = Toast.makeText(context, getResources().getString(R.string.audio_stopped), Toast.LENGTH_SHORT);
                } else {
                    if (AccessNetworkState.getInstance().isOnline(getContext())) {
                        // Reset returns the player to idle, which setDataSource needs after an
                        // earlier stop or finished playback; prepareAsync returns at once and
                        // onPrepared follows later.
                        mMediaPlayer.reset();
                        mMediaPlayer.setDataSource(mPresenter.getAudio());
                        mMediaPlayer.prepareAsync();
                        mToast = Toast.makeText(context, getResources().getString(R.string.audio_loading), Toast.LENGTH_SHORT);
                    } else {
                        mToast = Toast.makeText(context, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT);
                    }
                }
                // Each branch above assigns mToast before this point.
                mToast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mPresenter.setImageResource(R.mipmap.ic_listen_button);
        // After stopping, isPlaying is false, so the next tap takes the reset-and-prepare path.
        mp.stop();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The pause icon marks that a tap will now take the stop branch.
        mPresenter.setImageResource(R.mipmap.pause_button);
        mp.start();
    }
}
