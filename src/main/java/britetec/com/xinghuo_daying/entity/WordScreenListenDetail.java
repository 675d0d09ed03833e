package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class WordScreenListenDetail implements Serializable {
    private String audioUrl;
    private String content;
    private String id;
    private String listenAreas;
    private java.util.List<Lyric> lyricList;
    private String name;
    private britetec.com.xinghuo_daying.bean.ScanVideo videoMap;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListenAreas(String listenAreas) {
        this.listenAreas = listenAreas;
    }

    public java.util.List<Lyric> getLyricList() {
        return lyricList;
    }

    public void setLyricList(java.util.List<Lyric> lyricList) {
        this.lyricList = lyricList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public britetec.com.xinghuo_daying.bean.ScanVideo getVideoMap() {
        return videoMap;
    }

}
