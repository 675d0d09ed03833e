/*
 * Option with an id, an int answer marker and a selected flag; only selected has a setter, and it
 * starts false.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class ChoiceListen implements Serializable {
    private String id;
    private int isAnswer;
    private boolean selected;

    public String getId() {
        return id;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
