/*
 * Serializable tree node: each BookType has an id, a name and a childList of nested BookType
 * nodes.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class BookType implements Serializable {
    /**
     * Null when no children were filled in, so code walking the tree must check it.
     */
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
