/*
 * Public-field rule record: id, question type, name, section, sort order and a list of details,
 * which stays null until assigned.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.ArrayList;

public class RuleBean {
    public String id;
    public int questionType;
    public String name;
    public String section;
    public int sort;
    public ArrayList<RuleDetailBean> details;
}
