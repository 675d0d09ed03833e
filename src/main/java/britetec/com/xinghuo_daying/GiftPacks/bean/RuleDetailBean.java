package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * One level of a rating rule: its id, its rule's id, its level and text. selectLevel is the level
 * the user picked (0: none), set on the screen.
 */
public class RuleDetailBean {
    private String id;
    private String ruleId;
    private int level;
    private String content;
    private int selectLevel;

    public String getId() {
        return id;
    }

    public String getRuleId() {
        return ruleId;
    }

    public int getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }

    public int getSelectLevel() {
        return selectLevel;
    }

    public void setSelectLevel(int selectLevel) {
        this.selectLevel = selectLevel;
    }
}
