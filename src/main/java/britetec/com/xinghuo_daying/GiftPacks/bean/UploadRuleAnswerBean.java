package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * A rule level picked for a translation or writing answer, as it is sent.
 */
public class UploadRuleAnswerBean {
    private String ruleId;
    private String ruleDetailId;

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleDetailId(String ruleDetailId) {
        this.ruleDetailId = ruleDetailId;
    }
}
