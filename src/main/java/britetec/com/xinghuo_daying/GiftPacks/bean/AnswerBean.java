package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.List;

/**
 * One question of a scanned paper to enter the answer of: its number, the last option it offers
 * (maxOption), the answer entered (mAnswer), and for translation and writing the reference text
 * and the rules the answer is rated by.
 */
public class AnswerBean {
    private int no;
    private String maxOption;
    private String mAnswer;
    private String reference;
    private List<ObjectiveRuleBean> objectiveRules;

    public int getNo() {
        return no;
    }

    public String getMaxOption() {
        return maxOption;
    }

    public String getmAnswer() {
        return mAnswer;
    }

    public void setmAnswer(String mAnswer) {
        this.mAnswer = mAnswer;
    }

    public String getReference() {
        return reference;
    }

    public List<ObjectiveRuleBean> getObjectiveRules() {
        return objectiveRules;
    }
}
