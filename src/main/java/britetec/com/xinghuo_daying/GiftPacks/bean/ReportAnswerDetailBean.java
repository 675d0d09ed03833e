/*
 * Holds the answer analysis for one named section: its rule list, whether a teacher comment
 * exists, the comment text and a reply status code.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.List;

/**
 * britetec.com.xinghuo_daying.GiftPacks.bean
 * describe：答案解析详情
 */
public class ReportAnswerDetailBean {
    private String name;
    private List<ReportRuleBean> reportRules;
    private boolean isTeacherEvaluate; /*是否有老师评语*/
    private String teacherValues;  /*老师评语内容*/
    private int evaluateStatus;  /*批复状态*/

    public void setTeacherValues(String teacherValues) {
        this.teacherValues = teacherValues;
    }

    public String getTeacherValues() {
        return teacherValues;
    }

    /**
     * Sets everything except evaluateStatus, which stays 0 until setEvaluateStatus is called. The
     * comment text comes before the flag here, the reverse of the field order.
     */
    public ReportAnswerDetailBean(String name, List<ReportRuleBean> reportRules, String teacherValues, boolean isTeacherEvaluate) {
        this.name = name;
        this.reportRules = reportRules;
        this.teacherValues = teacherValues;
        this.isTeacherEvaluate = isTeacherEvaluate;
    }
    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }
    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReportRules(List<ReportRuleBean> reportRules) {
        this.reportRules = reportRules;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it affect this
     * object.
     */
    public List<ReportRuleBean> getReportRules() {
        return reportRules;
    }

    public boolean isTeacherEvaluate() {
        return isTeacherEvaluate;
    }

    public void setTeacherEvaluate(boolean teacherEvaluate) {
        isTeacherEvaluate = teacherEvaluate;
    }
}
