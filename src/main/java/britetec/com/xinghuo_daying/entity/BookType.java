/*
 * Tree node with an id, a name and a child list of BookType, so nesting has no fixed depth; a
 * missing child list stays null, not empty.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class BookType implements Serializable {
    private String id;
    private java.util.List<BookType> pList;
    private String tName;

    public String getId() {
        return id;
    }

    public java.util.List<BookType> getpList() {
        return pList;
    }

    public String gettName() {
        return tName;
    }

}
