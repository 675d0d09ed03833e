package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * One part of a scanned paper: questionType (1 listening, 2 reading, 3 translation, 4 writing),
 * its number of questions, and the submissions allowed and used.
 */
public class CatalogBean {
    private int questionType;
    private int totalCount;
    private int totalSubmitCount;
    private int useSubmitCount;
    private int period;
    private String section;

    public int getQuestionType() {
        return questionType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalSubmitCount() {
        return totalSubmitCount;
    }

    public int getUseSubmitCount() {
        return useSubmitCount;
    }

    public int getPeriod() {
        return period;
    }

    public String getSection() {
        return section;
    }
}
