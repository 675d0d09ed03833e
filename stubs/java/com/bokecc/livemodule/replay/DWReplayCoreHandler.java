// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.replay;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;

/** Holds the replay player of the CC live module. */
public class DWReplayCoreHandler {
    private static final DWReplayCoreHandler INSTANCE = new DWReplayCoreHandler();
    private final DWReplayPlayer player = new DWReplayPlayer();

    public static DWReplayCoreHandler getInstance() {
        return INSTANCE;
    }

    public DWReplayPlayer getPlayer() {
        return player;
    }
}
