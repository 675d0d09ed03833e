package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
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
