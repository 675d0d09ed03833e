/*
 * Holds a finished paper's report: when it was produced, the degree, the time used and the list of
 * answers, all as plain values for display.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

/**
 * 类描述： 听力 阅读 翻译 作文 的试卷  报告实体类
 */


public class SpecialReportModel {

    private String reportTime;
    private String degree;
    private String usedTime;
    /**
     * Null until setAnswersList runs; the getter hands back the stored list itself.
     */
    private List<AnswersModel> answersList;

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public List<AnswersModel> getAnswersList() {
        return answersList;
    }

    public void setAnswersList(List<AnswersModel> answersList) {
        this.answersList = answersList;
    }
}
