/*
 * Option with an id and an int answer marker; selected has no setter here and stays false unless
 * it is deserialized as true.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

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
