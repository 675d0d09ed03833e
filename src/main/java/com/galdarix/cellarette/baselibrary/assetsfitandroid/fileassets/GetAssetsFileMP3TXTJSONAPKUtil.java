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

    public void MusicDestory() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
