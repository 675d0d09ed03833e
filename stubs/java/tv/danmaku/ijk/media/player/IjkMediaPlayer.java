// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), not served by any registry: only the members this app calls.
package tv.danmaku.ijk.media.player;

/** The ijkplayer core: no decoder here (see AbstractMediaPlayer). */
public class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;

    public IjkMediaPlayer() {
    }
}
