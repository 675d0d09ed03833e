package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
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
