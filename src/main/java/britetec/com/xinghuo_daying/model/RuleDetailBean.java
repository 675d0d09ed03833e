/*
 * One detail entry of a rule: its own id, the id of the rule it belongs to and a select level. A
 * level and content, declared after the accessors, are read-only.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class RuleDetailBean implements Serializable {
    private String id;
    private String ruleId;
    /**
     * selectLevel and the later level field are separate ints, both 0 when unset; setSelectLevel
     * does not change level.
     */
    private int selectLevel;

    public String getId() {
        return id;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public int getSelectLevel() {
        return selectLevel;
    }

    public void setSelectLevel(int selectLevel) {
        this.selectLevel = selectLevel;
    }

    /** The rule's difficulty level (1 hard, 2 normal, 3 easy) and its text. */
    private int level;
    private String content;

    public int getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }

}
