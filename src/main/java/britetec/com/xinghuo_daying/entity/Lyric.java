package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class Lyric implements Serializable {
    private String duringTime;
    private String lyricText;
    private String startTime;

    public void setDuringTime(String duringTime) {
        this.duringTime = duringTime;
    }

    public String getLyricText() {
        return lyricText;
    }

    public String getStartTime() {
        return startTime;
    }

}
