// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

/** The replay service: there is no replay server here, so a login always ends in onException. */
public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private DWLiveReplayLoginListener loginListener;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.loginListener = listener;
    }

    public void startLogin() {
        if (loginListener != null) {
            loginListener.onException(new DWLiveException("replay service is not available"));
        }
    }

    private DWLiveReplayListener replayListener;

    /** Sets who hears the replay's events and where its video and slides go. */
    public void setReplayParams(DWLiveReplayListener listener, android.content.Context context, tv.danmaku.ijk.media.player.IjkMediaPlayer player, com.bokecc.sdk.mobile.live.widget.DocView docView) {
        this.replayListener = listener;
    }

    /** No replay is logged in here, so nothing starts. */
    public void start(android.view.Surface surface) {
    }

    public void stop() {
    }

    public void onDestroy() {
        replayListener = null;
    }

    public void setSpeed(float speed) {
    }
}
