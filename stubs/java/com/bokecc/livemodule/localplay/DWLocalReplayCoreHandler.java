// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.localplay;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;

/** Holds the replay player of the CC live module. */
public class DWLocalReplayCoreHandler {
    private static final DWLocalReplayCoreHandler INSTANCE = new DWLocalReplayCoreHandler();
    private final DWReplayPlayer player = new DWReplayPlayer();

    public static DWLocalReplayCoreHandler getInstance() {
        return INSTANCE;
    }

    public DWReplayPlayer getPlayer() {
        return player;
    }
}
