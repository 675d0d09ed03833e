/*
 * Serializable test-paper record with a numeric period, a name, a rule list and a paper id.
 * getPeriodStr turns the period into a display label and stores that label back in periodStr.
 * setPeriodStr supplies the text that stays when period has no label of its own.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;
import java.util.List;

public class IsOneSelfBean implements Serializable {

    private int period;
    private String name;
    private int isOneself;
    private List<ObjectiveRuleBean> ruleList;
    /**
     * Read and written only through its own getter and setter; no other method here touches it.
     */
    private String paperId;
    private String periodStr;

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperId() {
        return paperId;
    }

    /**
     * Maps period 1 to 4 to fixed labels and writes the label into periodStr before returning it,
     * e.g. period 3 returns "学末测试". Any other period leaves periodStr as it was, so the result is
     * whatever setPeriodStr or an earlier call stored, or null if nothing was ever stored.
     */
    public String getPeriodStr(){
        switch (period){
            case 1:
                periodStr = "学前测试";
                break;
            case 2:
                periodStr = "学中测试";
                break;
            case 3:
                periodStr = "学末测试";
                break;
            case 4:
                periodStr = "通关系列";
                break;
        }
        return periodStr;
    }

    /**
     * A value stored here is replaced on the next getPeriodStr call whenever period is 1, 2, 3 or
     * 4, so it only lasts for other period values.
     */
    public void setPeriodStr(String periodStr) {
        this.periodStr = periodStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getIsOneself() {
        return isOneself;
    }

    public void setIsOneself(int isOneself) {
        this.isOneself = isOneself;
    }

    public List<ObjectiveRuleBean> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<ObjectiveRuleBean> ruleList) {
        this.ruleList = ruleList;
    }
}
