// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay.pojo;

/** Who logs into which recorded lesson. */
public class ReplayLoginInfo {
    private String roomId;
    private String userId;
    private String liveId;
    private String recordId;
    private String viewerName;
    private String viewerToken;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getViewerName() {
        return viewerName;
    }

    public String getViewerToken() {
        return viewerToken;
    }
}
