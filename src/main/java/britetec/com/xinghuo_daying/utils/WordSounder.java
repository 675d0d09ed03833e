package britetec.com.xinghuo_daying.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

/**
 * Plays a word's pronunciation from its URL with one MediaPlayer, reused from word to word.
 * pause() toggles between paused and playing and tells the listener through onPause(..) whether the word
 * sounds again (true) or is held (false), the state the callers' play icon shows as "selected".
 */
public class WordSounder {
    private static final String TAG = "WordSounder";

    public interface CompletionListener {
        void onCompletion();

        void onPause(boolean isPause);
    }

    private MediaPlayer player;
    private CompletionListener completionListener;
    private boolean prepared;

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void playUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                mp.start();
            });
            player.setOnCompletionListener(mp -> {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            });
        }
        try {
            prepared = false;
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "cannot play " + url, e);
        }
    }

    /** Pauses a playing word, or resumes a paused one. */
    public void pause() {
        if (player == null || !prepared) {
            return;
        }
        boolean isPause;
        if (player.isPlaying()) {
            player.pause();
            isPause = true;
        } else {
            player.start();
            isPause = false;
        }
        if (completionListener != null) {
            completionListener.onPause(!isPause);
        }
    }

    public void stop() {
        if (player != null && prepared) {
            player.stop();
        }
        prepared = false;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
