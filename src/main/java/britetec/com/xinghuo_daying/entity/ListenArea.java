/*
 * A listening item: id, name, audioUrl and url, timed Lyric lines, plus progress and status ints
 * that, unlike the other fields, can be changed through setters.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class ListenArea implements Serializable {
    private String audioUrl;
    private String id;
    private java.util.List<Lyric> lyricList;
    private String name;
    /**
     * Progress and status start at 0 and accept any int; no range check is made, so callers keep
     * them within whatever range they use.
     */
    private int progress;
    private int status;
    private String url;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so a caller's changes are seen by every holder of this
     * object.
     */
    public java.util.List<Lyric> getLyricList() {
        return lyricList;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

}
