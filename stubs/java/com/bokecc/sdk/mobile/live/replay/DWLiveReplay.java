// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

/**
 * The replay service: a login given its user (account) id, room id and record or live id succeeds (onLogin: no
 * layout template, an empty watermark), one missing any ends in onException; a started replay reports its data in
 * (onInitFinished: no chat, no pages) and plays on the player it was given (no picture).
 */
public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;
    private boolean loggedIn;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        loggedIn = loginInfo != null && !isEmpty(loginInfo.getUserId()) && !isEmpty(loginInfo.getRoomId())
                && (!isEmpty(loginInfo.getRecordId()) || !isEmpty(loginInfo.getLiveId()));
        if (loginListener == null) {
            return;
        }
        if (loggedIn) {
            TemplateInfo template = new TemplateInfo();
            // a listener overrides one of the two forms
            loginListener.onLogin(template);
            loginListener.onLogin(template, new Marquee());
        } else {
            loginListener.onException(new DWLiveException("user id, room id and record or live id are required"));
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private DWLiveReplayListener replayListener;
    private tv.danmaku.ijk.media.player.IjkMediaPlayer player;

    /** Sets who hears the replay's events and where its video and slides go. */
    public void setReplayParams(DWLiveReplayListener listener, android.content.Context context, tv.danmaku.ijk.media.player.IjkMediaPlayer player, com.bokecc.sdk.mobile.live.widget.DocView docView) {
        this.replayListener = listener;
        this.player = player;
    }

    /** A logged-in replay's data is in, and it plays. */
    public void start(android.view.Surface surface) {
        if (loggedIn && replayListener != null) {
            replayListener.onInitFinished();
        }
        if (loggedIn && player != null) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            player.pause();
        }
    }

    public void onDestroy() {
        stop();
        replayListener = null;
        player = null;
    }

    public void setSpeed(float speed) {
    }
}
