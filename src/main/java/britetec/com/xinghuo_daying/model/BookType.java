package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class BookType implements Serializable {
    private java.util.List<BookType> childList;
    private String id;
    private String name;

    public java.util.List<BookType> getChildList() {
        return childList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
