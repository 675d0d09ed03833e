// Stand-in for GSYVideoPlayer's Exo2 player (tv.danmaku.ijk.media.exo2), not served by any registry: only the members this app calls.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

/** The ExoPlayer-backed player: no decoder here (see AbstractMediaPlayer). */
public class IjkExo2MediaPlayer extends AbstractMediaPlayer {
    public IjkExo2MediaPlayer(Context context) {
    }

    public void setSpeed(float speed, float pitch) {
        setSpeed(speed);
    }
}
