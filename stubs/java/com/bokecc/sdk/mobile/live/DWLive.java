// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

/** The live-room service: there is no live server here, so a login always ends in onException. */
public class DWLive {
    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
    }

    /** The same login, given as the viewer's user id, room id and name. */
    public void setDWLiveLoginParams(DWLiveLoginListener listener, boolean isSecure, String userId, String roomId, String viewerName) {
        this.loginListener = listener;
    }

    public void startLogin() {
        if (loginListener != null) {
            loginListener.onException(new DWLiveException("live service is not available"));
        }
    }

    public void setVolume(float left, float right) {
    }

    /** The states a live stream reports through DWLiveListener.onLiveStatus. */
    public enum PlayStatus {
        PREPARING,
        PLAYING
    }

    private DWLiveListener liveListener;

    /** Sets who hears the room's events and where its video and slides go. */
    public void setDWLivePlayParams(DWLiveListener listener, android.content.Context context, com.bokecc.sdk.mobile.live.widget.DocView docView, DWLivePlayer player) {
        this.liveListener = listener;
    }

    /** No room is joined here, so nothing starts. */
    public void start(android.view.Surface surface) {
    }

    public void stop() {
    }

    public void changePlaySource(int line) {
    }

    public void sendPublicChatMsg(String message) {
    }
}
