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
    public void setDataSource(String path) {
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
}
