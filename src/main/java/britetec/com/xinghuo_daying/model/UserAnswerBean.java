/*
 * One user answer: its text, an int number, rule ids and a list of rule answers. It has setters
 * only. The list is stored as given, so later changes to that list show up in this object.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class UserAnswerBean implements Serializable {
    private String answer;
    private java.util.List<UploadRuleAnswerBean> answerRules;
    private int no;
    private String ruleDetailId;
    private String ruleId;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerRules(java.util.List<UploadRuleAnswerBean> answerRules) {
        this.answerRules = answerRules;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setRuleDetailId(String ruleDetailId) {
        this.ruleDetailId = ruleDetailId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

}
