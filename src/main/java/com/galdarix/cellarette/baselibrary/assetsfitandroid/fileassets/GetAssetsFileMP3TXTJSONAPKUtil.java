package com.galdarix.cellarette.baselibrary.assetsfitandroid.fileassets;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The shared player of audio files (from assets or a url). MusicDestory stops and releases
 * whatever it is playing.
 */
public class GetAssetsFileMP3TXTJSONAPKUtil {
    private static volatile GetAssetsFileMP3TXTJSONAPKUtil instance;

    private MediaPlayer mediaPlayer;

    private GetAssetsFileMP3TXTJSONAPKUtil() {
    }

    public static GetAssetsFileMP3TXTJSONAPKUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (GetAssetsFileMP3TXTJSONAPKUtil.class) {
                if (instance == null) {
                    instance = new GetAssetsFileMP3TXTJSONAPKUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Plays one audio file, stopping whatever was playing: with is_url true, path is a url (or a
     * local file path); otherwise it is a file in the app's assets.
     */
    public void playMusic(Context context, boolean is_url, String path) {
        MusicDestory();
        mediaPlayer = new MediaPlayer();
        try {
            if (is_url) {
                mediaPlayer.setDataSource(path);
            } else {
                android.content.res.AssetFileDescriptor afd = context.getAssets().openFd(path);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (java.io.IOException e) {
            android.util.Log.e("GetAssetsFileUtil", "playMusic: " + e.getMessage());
            MusicDestory();
        }
    }

    public void MusicDestory() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
