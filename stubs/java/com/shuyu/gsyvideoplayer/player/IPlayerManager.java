// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.player;

/** A player core that GSYVideoPlayer can play through. */
public interface IPlayerManager {
}
