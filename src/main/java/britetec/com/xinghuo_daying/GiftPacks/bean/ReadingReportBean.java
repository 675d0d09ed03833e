/*
 * Public-field reading report: a training id, seconds, time and rate strings, and results for each
 * question.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.ArrayList;

public class ReadingReportBean {
    public String trainingId;
    public int seconds;
    public String time;
    public String rate;
    public ArrayList<ReportQuestionBean> questionList;
}
