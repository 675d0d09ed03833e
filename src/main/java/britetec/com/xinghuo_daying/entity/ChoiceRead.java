package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class ChoiceRead implements Serializable {
    private String id;
    private boolean selected;
    private int cIsAnswer;

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getcIsAnswer() {
        return cIsAnswer;
    }

}
