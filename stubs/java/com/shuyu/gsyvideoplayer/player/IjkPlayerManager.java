// Stand-in for GSYVideoPlayer's ijkplayer core (com.shuyu.gsyvideoplayer.player), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.player;

/** The ijkplayer core for GSYVideoPlayer; nothing is played here. */
public class IjkPlayerManager implements IPlayerManager {
}
