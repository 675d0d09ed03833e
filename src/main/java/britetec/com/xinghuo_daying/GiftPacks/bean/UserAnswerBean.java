package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.List;

/**
 * One answer as it is sent: the question's number and the answer, or for translation and writing
 * the rule levels picked.
 */
public class UserAnswerBean {
    private int no;
    private String answer;
    private List<UploadRuleAnswerBean> objectiveRules;

    public void setNo(int no) {
        this.no = no;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setObjectiveRules(List<UploadRuleAnswerBean> objectiveRules) {
        this.objectiveRules = objectiveRules;
    }
}
