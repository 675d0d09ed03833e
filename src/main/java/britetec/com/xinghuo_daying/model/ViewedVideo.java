/*
 * Records how far a video was watched: its name, the current position and the duration. Position
 * and duration are longs that read 0 until set, and nothing here keeps the position within the
 * duration.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ViewedVideo implements Serializable {
    private long currentPosition;
    private long duration;
    private String videoName;

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

}
