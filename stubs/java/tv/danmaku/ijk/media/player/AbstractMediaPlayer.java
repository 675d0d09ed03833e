// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), not served by any registry: only the members this app calls.
package tv.danmaku.ijk.media.player;

/**
 * A player with no decoder behind it: it keeps its data source and listeners, but never prepares,
 * so it never plays and reports no callback.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private String dataSource;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setDataSource(String path) throws java.io.IOException {
        dataSource = path;
    }

    public void setDataSource(android.content.Context context, android.net.Uri uri) {
        dataSource = String.valueOf(uri);
    }

    public void reset() {
        dataSource = null;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private android.view.Surface surface;
    private long position;
    private float speed = 1.0f;

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setSurface(android.view.Surface surface) {
        this.surface = surface;
    }

    /** Nothing was decoded, so the position is where the last seek put it. */
    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0L;
    }

    public void seekTo(long msec) {
        position = msec;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setVolume(float left, float right) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    private boolean looping;

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }
}
