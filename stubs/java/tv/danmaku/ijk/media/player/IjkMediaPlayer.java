// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), not served by any registry: only the members this app calls.
package tv.danmaku.ijk.media.player;

/** The ijkplayer core: only its option categories are used here. */
public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;

    private IjkMediaPlayer() {
    }
}
