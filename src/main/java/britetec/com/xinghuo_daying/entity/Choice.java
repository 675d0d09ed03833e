/*
 * Holds one answer option with an id, a name, content and an int answer marker, plus a selected
 * flag. selected is the only field with a setter, so it is the one that changes after loading, and
 * it starts false.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class Choice implements Serializable {
    private String id;
    private boolean selected;
    private String cContent;
    private int cIsAnswer;
    private String cName;

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getcContent() {
        return cContent;
    }

    public int getcIsAnswer() {
        return cIsAnswer;
    }

    public String getcName() {
        return cName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
