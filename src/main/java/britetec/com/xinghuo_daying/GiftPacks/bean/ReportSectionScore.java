/*
 * Holds one scored section of a report: its name, a float score, suggestion text, a show flag, a
 * teacher evaluation string and an int evaluation status. The constructor fills all six fields at
 * once. Each field then has its own setter and getter with no validation.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

public class ReportSectionScore {
    private String name;
    private float score;
    private String suggestion;
    private boolean isShow;
    private String teacherEvaluate;
    private int evaluateStatus;
    /**
     * The argument order differs from the field order, with evaluateStatus before teacherEvaluate.
     * For example, new ReportSectionScore(n, 80f, s, true, 1, t) stores status 1 and evaluation t.
     */
    public ReportSectionScore(String name, float score, String suggestion,boolean isShow, int evaluateStatus, String teacherEvaluate) {
        this.name = name;
        this.score = score;
        this.suggestion = suggestion;
        this.isShow = isShow;
        this.teacherEvaluate = teacherEvaluate;
        this.evaluateStatus = evaluateStatus;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
    }

    public String getSuggestion() {
        return suggestion;
    }

    /**
     * The field is named isShow, so its accessor pair is setShow/isShow rather than one named
     * after the field.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    public String getTeacherEvaluate() {
        return teacherEvaluate;
    }

    public void setTeacherEvaluate(String teacherEvaluate) {
        this.teacherEvaluate = teacherEvaluate;
    }
}
