/*
 * Maps one row of a local ORMLite table holding a listening item's audio URL, text, name, listen
 * areas, lyrics and video. The id column is the table's key. The two lists and the video object
 * are written as serialized byte columns rather than as separate tables. Writing such a row
 * therefore needs every object inside them to be Serializable, and reading it back builds new
 * objects each time.
 */
package britetec.com.xinghuo_daying.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;

public class WordScreenListenDetail implements Serializable {
    @DatabaseField(columnName = "audioUrl")
    private String audioUrl;
    @DatabaseField(columnName = "content")
    private String content;
    /**
     * Key column: ORMLite uses this value to find, update and delete the row by id.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;
    /**
     * Stored as one serialized column, so changes made to a list read from the database reach the
     * table only when the entity is written again.
     */
    @DatabaseField(columnName = "listenAreas", dataType = DataType.SERIALIZABLE)
    private ArrayList<ListenArea> listenAreas;
    /**
     * ArrayList rather than List: a SERIALIZABLE column needs a field type that is Serializable.
     */
    @DatabaseField(columnName = "lyricList", dataType = DataType.SERIALIZABLE)
    private ArrayList<Lyric> lyricList;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "videoMap", dataType = DataType.SERIALIZABLE)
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

    public void setListenAreas(ArrayList<ListenArea> listenAreas) {
        this.listenAreas = listenAreas;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it edits this entity.
     */
    public java.util.List<Lyric> getLyricList() {
        return lyricList;
    }

    public void setLyricList(java.util.List<Lyric> lyricList) {
        // Copies into a fresh ArrayList whatever List type is passed, so the field keeps its
        // serializable type. Null stays null, and later edits to the caller's list do not reach
        // this entity.
        this.lyricList = lyricList == null ? null : new ArrayList<>(lyricList);
    }

    public void setName(String name) {
        this.name = name;
    }

    public britetec.com.xinghuo_daying.bean.ScanVideo getVideoMap() {
        return videoMap;
    }

    public ArrayList<ListenArea> getListenAreas() {
        return listenAreas;
    }
}
