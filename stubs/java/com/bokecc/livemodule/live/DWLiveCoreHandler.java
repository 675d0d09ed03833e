// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.live;

import com.bokecc.sdk.mobile.live.DWLivePlayer;

/** Holds the live player of the CC live module. */
public class DWLiveCoreHandler {
    private static final DWLiveCoreHandler INSTANCE = new DWLiveCoreHandler();
    private final DWLivePlayer player = new DWLivePlayer();

    public static DWLiveCoreHandler getInstance() {
        return INSTANCE;
    }

    public DWLivePlayer getPlayer() {
        return player;
    }
}
