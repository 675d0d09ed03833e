/*
 * An ORMLite-mapped row keyed by the string id column, holding a name, im, time and two list
 * columns. The lists use DataType.SERIALIZABLE, so ORMLite writes each ArrayList as a
 * Java-serialized byte blob and rebuilds it on read. Every field has a setter, so a row can be
 * filled in before it is saved.
 */
package britetec.com.xinghuo_daying.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;

public class NewTypeListenChapterTitle implements Serializable {
    /**
     * id = true is not generatedId, so the key comes from setId and must be set before the row is
     * created; a second row with the same id clashes with the first.
     */
    @DatabaseField(columnName = "id", id = true)
    private String id;
    @DatabaseField(columnName = "im")
    private String im;
    @DatabaseField(columnName = "name")
    private String name;
    /**
     * Every class reachable from these lists must be Serializable. Changing such a class's fields
     * changes its default serialVersionUID, and rows saved before the change can then fail to
     * deserialize.
     */
    @DatabaseField(columnName = "newTypeListens", dataType = DataType.SERIALIZABLE)
    private ArrayList<NewTypeListen> newTypeListens;
    @DatabaseField(columnName = "ntlcList", dataType = DataType.SERIALIZABLE)
    private ArrayList<NewTypeListenChapter> ntlcList;
    @DatabaseField(columnName = "time")
    private String time;

    public void setId(String id) {
        this.id = id;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewTypeListens(ArrayList<NewTypeListen> newTypeListens) {
        this.newTypeListens = newTypeListens;
    }

    public void setNtlcList(ArrayList<NewTypeListenChapter> ntlcList) {
        this.ntlcList = ntlcList;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored ArrayList itself; edits to it reach the database only when the object is
     * saved again.
     */
    public ArrayList<NewTypeListen> getNewTypeListens() {
        return newTypeListens;
    }

    public ArrayList<NewTypeListenChapter> getNtlcList() {
        return ntlcList;
    }

}
