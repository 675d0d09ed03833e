package britetec.com.xinghuo_daying2.ui.videopip;

import java.util.LinkedHashMap;

import xyz.doikki.videoplayer.player.VideoViewConfig;

/**
 * Holds the player settings of this app's Dk video views (set once at start-up) and whether
 * playback on a mobile network has been allowed.
 */
public class VideoViewManagerDk {

    private static VideoViewConfig sConfig;

    private static VideoViewManagerDk sInstance;

    /**
     * Starts from the configured value; the user allows mobile playback from the prepare view.
     */
    private boolean mPlayOnMobileNetwork;

    private VideoViewManagerDk() {
        mPlayOnMobileNetwork = sConfig != null && sConfig.mPlayOnMobileNetwork;
    }

    /**
     * Only the first call stores a config; a null config stores the library defaults.
     */
    public static void setConfig(VideoViewConfig config) {
        if (sConfig == null) {
            synchronized (VideoViewConfig.class) {
                if (sConfig == null) {
                    sConfig = config == null ? VideoViewConfig.newBuilder().build() : config;
                }
            }
        }
    }

    public static VideoViewManagerDk instance() {
        if (sInstance == null) {
            synchronized (VideoViewManagerDk.class) {
                if (sInstance == null) {
                    sInstance = new VideoViewManagerDk();
                }
            }
        }
        return sInstance;
    }

    /**
     * Video views kept alive between screens, by tag (see TagDk).
     */
    private final LinkedHashMap<String, VideoViewDk> mVideoViews = new LinkedHashMap<>();

    public void add(VideoViewDk videoView, String tag) {
        mVideoViews.put(tag, videoView);
    }

    public VideoViewDk get(String tag) {
        return mVideoViews.get(tag);
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        mPlayOnMobileNetwork = playOnMobileNetwork;
    }
}
