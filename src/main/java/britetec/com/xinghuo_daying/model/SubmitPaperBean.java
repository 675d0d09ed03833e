/*
 * Collects a paper's progress counts, time used, ids and current question detail for submission.
 */
package britetec.com.xinghuo_daying.model;

public class SubmitPaperBean {


    public int notDoneNum;
    public int totalNum;
    public String paperStructureId;
    public int useTime;
    public String paperId;
    public int didNum;
    public QuestionDetailBean question;
}
