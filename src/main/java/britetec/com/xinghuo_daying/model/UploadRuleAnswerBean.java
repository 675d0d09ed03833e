/*
 * One uploaded answer to a rule detail: the answer text, its number, the rule id and the rule
 * detail id. All are strings with setters only, so it is built to be sent.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class UploadRuleAnswerBean implements Serializable {
    private String answer;
    private String no;
    private String ruleDetailId;
    private String ruleId;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setRuleDetailId(String ruleDetailId) {
        this.ruleDetailId = ruleDetailId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

}
