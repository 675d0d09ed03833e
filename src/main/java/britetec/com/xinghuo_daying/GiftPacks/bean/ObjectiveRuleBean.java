package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.List;

/**
 * A rating rule of a translation or writing answer: its name and its levels (details).
 */
public class ObjectiveRuleBean {
    private String name;
    private List<RuleDetailBean> details;

    public String getName() {
        return name;
    }

    public List<RuleDetailBean> getDetails() {
        return details;
    }
}
