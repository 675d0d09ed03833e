/*
 * Plain record for one evaluation entry: its id, period number, section, user id, skip flag, a
 * linked paper and five scores. The scores are strings, so nothing here parses or adds them, and
 * userTotalScore is stored apart from the four section scores.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

public class EvaluationItemBean {

    private String id;
    private int period;
    private String section;
    private String userId;
    /**
     * Read through getIsSkip and written through setIsSkip rather than the usual isSkip accessor
     * naming.
     */
    private boolean isSkip;
    /**
     * Score strings are stored exactly as given, and nothing here converts them to numbers.
     */
    private String userScoreListen;
    private String userScoreRead;
    private String userScoreTranslate;
    private String userScoreWrite;
    private String userTotalScore;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSkip(boolean isSkip) {
        this.isSkip = isSkip;
    }

    public boolean getIsSkip() {
        return this.isSkip;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserScoreListen(String userScoreListen) {
        this.userScoreListen = userScoreListen;
    }

    public void setUserScoreRead(String userScoreRead) {
        this.userScoreRead = userScoreRead;
    }

    public void setUserScoreTranslate(String userScoreTranslate) {
        this.userScoreTranslate = userScoreTranslate;
    }

    public void setUserScoreWrite(String userScoreWrite) {
        this.userScoreWrite = userScoreWrite;
    }

    public void setUserTotalScore(String userTotalScore) {
        this.userTotalScore = userTotalScore;
    }

    /**
     * Sets the paper field declared at the end of the class, which stays null until this is
     * called.
     */
    public void setPaper(PaperBean paper) {
        this.paper = paper;
    }


    public String getId() {
        return id;
    }

    public int getPeriod() {
        return period;
    }

    public String getSection() {
        return section;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserScoreListen() {
        return userScoreListen;
    }

    public String getUserScoreRead() {
        return userScoreRead;
    }

    public String getUserScoreTranslate() {
        return userScoreTranslate;
    }

    public String getUserScoreWrite() {
        return userScoreWrite;
    }

    public String getUserTotalScore() {
        return userTotalScore;
    }

    public PaperBean getPaper() {
        return paper;
    }

    private PaperBean paper;




}
