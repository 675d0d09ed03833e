// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

/**
 * The live-room service: a login given its user (account) id and room id succeeds (onLogin: no layout template, an
 * empty watermark), one missing either ends in onException; a started room plays on the player it was given (its
 * position going on with the clock, no picture) and reports it playing.
 */
public class DWLive {
    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private boolean loggedIn;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    /** The same login, given as the viewer's user id, room id and name. */
    public void setDWLiveLoginParams(DWLiveLoginListener listener, boolean isSecure, String userId, String roomId, String viewerName) {
        LoginInfo info = new LoginInfo();
        info.setUserId(userId);
        info.setRoomId(roomId);
        info.setViewerName(viewerName);
        setDWLiveLoginParams(listener, info);
    }

    public void startLogin() {
        loggedIn = loginInfo != null && !isEmpty(loginInfo.getUserId()) && !isEmpty(loginInfo.getRoomId());
        if (loginListener == null) {
            return;
        }
        if (loggedIn) {
            loginListener.onLogin(new TemplateInfo(), new Viewer(new Marquee()), new RoomInfo(), new PublishInfo());
        } else {
            loginListener.onException(new DWLiveException("user id and room id are required"));
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public void setVolume(float left, float right) {
    }

    /** The states a live stream reports through DWLiveListener.onLiveStatus. */
    public enum PlayStatus {
        PREPARING,
        PLAYING
    }

    private DWLiveListener liveListener;
    private DWLivePlayer player;

    /** Sets who hears the room's events and where its video and slides go. */
    public void setDWLivePlayParams(DWLiveListener listener, android.content.Context context, com.bokecc.sdk.mobile.live.widget.DocView docView, DWLivePlayer player) {
        this.liveListener = listener;
        this.player = player;
    }

    /** A logged-in room plays on its player (PLAYING). */
    public void start(android.view.Surface surface) {
        if (loggedIn && player != null) {
            player.start();
        }
        if (loggedIn && liveListener != null) {
            liveListener.onLiveStatus(PlayStatus.PLAYING);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void changePlaySource(int line) {
    }

    public void sendPublicChatMsg(String message) {
    }
}
