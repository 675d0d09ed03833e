/*
 * One answer option of a word review: its text, an int isAnswer flag, and a display state. Only
 * the state has a setter, so it is the one value changed after filling.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class WordReviewOption implements Serializable {
    private int isAnswer;
    private int state;

    public int getIsAnswer() {
        return isAnswer;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The option's text (a meaning), which its row shows. */
    private String content;

    public String getContent() {
        return content;
    }
}
