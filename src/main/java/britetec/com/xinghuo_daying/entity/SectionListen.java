/*
 * A listening section with a name, content text and its passages as PassageListen entries;
 * getPassList returns the live list, or null when unset.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class SectionListen implements Serializable {
    private String content;
    private String name;
    private java.util.ArrayList<PassageListen> passList;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public java.util.ArrayList<PassageListen> getPassList() {
        return passList;
    }

}
