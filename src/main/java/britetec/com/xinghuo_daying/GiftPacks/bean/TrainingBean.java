package britetec.com.xinghuo_daying.GiftPacks.bean;

/**
 * One training of a homework. questionType: 1 listening, 2 reading, 3 translation, 4 writing;
 * isComplete 1 when done. showDivider is set by the list, not by the server.
 */
public class TrainingBean {
    private String id;
    private String questionName;
    private int questionNum;
    private int questionType;
    private int isComplete;
    private boolean showDivider;

    public String getId() {
        return id;
    }

    public String getQuestionName() {
        return questionName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
