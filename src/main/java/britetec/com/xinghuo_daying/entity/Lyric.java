package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class Lyric implements Serializable {
    private double duringTime;
    private String lyricText;
    private long startTime;

    public Lyric() {
    }

    /** A line starting at startTime (ms); the lyric lists pad their ends with blank ones. */
    public Lyric(long startTime, String lyricText) {
        this.startTime = startTime;
        this.lyricText = lyricText;
    }

    public void setDuringTime(double duringTime) {
        this.duringTime = duringTime;
    }

    public String getLyricText() {
        return lyricText;
    }

    public long getStartTime() {
        return startTime;
    }

}
