// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay.pojo;

/** One chat message of a replay, at its second of the recording (time). */
public class ReplayChatMsg implements Comparable<ReplayChatMsg> {
    private String userName;
    private String userRole;
    private String avatar;
    private String content;
    private int time;

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }

    /** Replays hand their messages over in a TreeSet, ordered by time. */
    @Override
    public int compareTo(ReplayChatMsg other) {
        return Integer.compare(time, other.time);
    }
}
