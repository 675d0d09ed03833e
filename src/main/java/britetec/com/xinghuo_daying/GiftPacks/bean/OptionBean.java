package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * One option of a question: its id, letter (prefix) and text. isAnswer is 1 for the right option,
 * isSelect 1 for the option the user picked.
 */
public class OptionBean {
    public String id;
    public String prefix;
    public String content;
    public int isAnswer;
    public int isSelect;
}
