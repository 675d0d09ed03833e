/*
 * Holds a rule for one question type: its name, a reference text and its list of RuleDetailBean
 * entries, all read through getters only.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class ObjectiveRuleBean implements Serializable {
    private String id;
    private String name;
    private int questionType;
    private String reference;
    /**
     * Null when never filled; code that iterates getRulesDetails has to allow for that.
     */
    private java.util.List<RuleDetailBean> rulesDetails;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getReference() {
        return reference;
    }

    public java.util.List<RuleDetailBean> getRulesDetails() {
        return rulesDetails;
    }

}
