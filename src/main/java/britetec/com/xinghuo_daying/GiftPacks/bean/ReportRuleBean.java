/*
 * Mutable holder for one report rule: a title, its content text and a float score, each set and
 * read through plain accessors with no checks, so unset strings stay null and the score stays 0.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

public class ReportRuleBean {

    private String ruleContent;
    private String ruleTitle;
    private float score;

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }

    public void setRuleTitle(String ruleTitle) {
        this.ruleTitle = ruleTitle;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getRuleContent() {
        return ruleContent;
    }

    public String getRuleTitle() {
        return ruleTitle;
    }

    public float getScore() {
        return score;
    }
}
