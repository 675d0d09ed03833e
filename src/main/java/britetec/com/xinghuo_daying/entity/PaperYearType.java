/*
 * A named group with an id and its PaperType entries in matchedList; the getter returns the live
 * ArrayList, or null when it is unset.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class PaperYearType implements Serializable {
    private String id;
    private java.util.ArrayList<PaperType> matchedList;
    private String name;

    public String getId() {
        return id;
    }

    public java.util.ArrayList<PaperType> getMatchedList() {
        return matchedList;
    }

    public String getName() {
        return name;
    }

}
