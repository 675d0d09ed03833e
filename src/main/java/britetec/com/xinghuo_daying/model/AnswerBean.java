/*
 * Serializable holder for one answer: a question number, a maxOption string and the chosen answer.
 * Each is set and read through plain accessors with no checks.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class AnswerBean implements Serializable {
    private String maxOption;
    private int no;
    private String mAnswer;

    public String getMaxOption() {
        return maxOption;
    }

    public void setMaxOption(String maxOption) {
        this.maxOption = maxOption;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    /**
     * The accessor names keep the field's m prefix, so the getter is getmAnswer.
     */
    public String getmAnswer() {
        return mAnswer;
    }

    public void setmAnswer(String mAnswer) {
        this.mAnswer = mAnswer;
    }

}
