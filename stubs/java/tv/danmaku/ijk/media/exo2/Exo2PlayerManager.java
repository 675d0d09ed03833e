// Stand-in for GSYVideoPlayer's ExoPlayer core (tv.danmaku.ijk.media.exo2), not served by any registry: only the members this app calls.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/** The ExoPlayer core for GSYVideoPlayer; nothing is played here. */
public class Exo2PlayerManager implements IPlayerManager {
}
