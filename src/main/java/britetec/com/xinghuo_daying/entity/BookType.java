package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class BookType implements Serializable {
    private String id;
    private java.util.List<Object> pList;
    private String tName;

    public String getId() {
        return id;
    }

    public java.util.List<Object> getpList() {
        return pList;
    }

    public String gettName() {
        return tName;
    }

}
