/*
 * Holds the result returned after an answer upload: right and total counts for listening and
 * reading, scores for four parts plus a total, and ids for the record, paper, section and user. No
 * value is derived here, so the total score is whatever was set, not a sum of the part scores.
 */
package britetec.com.xinghuo_daying.model;

public class UploadBackBean {

    /**
     * Kept as text; no date parsing happens here.
     */
    private String createDate;
    /**
     * Its accessors are isSkip() and setSkip(), following the boolean naming pattern rather than
     * the field name.
     */
    private boolean isSkip;
    /**
     * Right and total counts are separate ints; a rate such as 15 right of 20 total must be
     * computed by the caller as 15 / 20.0 = 0.75, since integer division would give 0.
     */
    private int listenRightCount;
    private int listenTotalCount;
    private int readRightCount;
    private int readTotalCount;
    /**
     * Int flag whose values this class never checks.
     */
    private int teacherSubmit;
    private String id;
    private String paper;
    private int period;
    private String section;
    private String userId;
    /**
     * Scores are doubles, so fractional points such as 7.5 survive; each reads 0.0 when unset.
     */
    private double userScoreListen;
    private double userScoreRead;
    private double userScoreTranslate;
    private double userScoreWrite;
    /**
     * Set on its own; nothing here keeps it equal to the four part scores.
     */
    private double userTotalScore;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    public int getListenRightCount() {
        return listenRightCount;
    }

    public void setListenRightCount(int listenRightCount) {
        this.listenRightCount = listenRightCount;
    }

    public int getListenTotalCount() {
        return listenTotalCount;
    }

    public void setListenTotalCount(int listenTotalCount) {
        this.listenTotalCount = listenTotalCount;
    }

    public int getReadRightCount() {
        return readRightCount;
    }

    public void setReadRightCount(int readRightCount) {
        this.readRightCount = readRightCount;
    }

    public int getReadTotalCount() {
        return readTotalCount;
    }

    public void setReadTotalCount(int readTotalCount) {
        this.readTotalCount = readTotalCount;
    }

    public int getTeacherSubmit() {
        return teacherSubmit;
    }

    public void setTeacherSubmit(int teacherSubmit) {
        this.teacherSubmit = teacherSubmit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaper() {
        return paper;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getUserScoreListen() {
        return userScoreListen;
    }

    public void setUserScoreListen(double userScoreListen) {
        this.userScoreListen = userScoreListen;
    }

    public double getUserScoreRead() {
        return userScoreRead;
    }

    public void setUserScoreRead(double userScoreRead) {
        this.userScoreRead = userScoreRead;
    }

    public double getUserScoreTranslate() {
        return userScoreTranslate;
    }

    public void setUserScoreTranslate(double userScoreTranslate) {
        this.userScoreTranslate = userScoreTranslate;
    }

    public double getUserScoreWrite() {
        return userScoreWrite;
    }

    public void setUserScoreWrite(double userScoreWrite) {
        this.userScoreWrite = userScoreWrite;
    }

    public double getUserTotalScore() {
        return userTotalScore;
    }

    public void setUserTotalScore(double userTotalScore) {
        this.userTotalScore = userTotalScore;
    }
}
