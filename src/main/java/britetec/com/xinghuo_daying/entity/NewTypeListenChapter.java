/*
 * One listening chapter: an id, a name, a tUrl, timed Lyric lines and its question list tmList. It
 * is stored as a Java-serialized blob in NewTypeListenChapterTitle's ntlcList, so every class it
 * holds must stay Serializable.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class NewTypeListenChapter implements Serializable {
    private String id;
    private java.util.List<Lyric> lyricList;
    private String name;
    private java.util.List<ListenQuestion> tmList;
    private String tUrl;

    public String getId() {
        return id;
    }

    public java.util.List<Lyric> getLyricList() {
        return lyricList;
    }

    public String getName() {
        return name;
    }

    public java.util.List<ListenQuestion> getTmList() {
        return tmList;
    }

    public String gettUrl() {
        return tUrl;
    }

}
