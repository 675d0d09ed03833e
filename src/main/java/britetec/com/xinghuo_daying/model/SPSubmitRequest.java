/*
 * Submission request for a practice paper: paper type, paper and structure ids, time used, total,
 * done and not-done counts, and one submitted question. Every field is a plain getter and setter
 * pair, so the counts are not checked against each other here, and the caller must keep totalNum,
 * didNum and notDoneNum consistent.
 */
package britetec.com.xinghuo_daying.model;

public class SPSubmitRequest {

    private String paperType;
    private String paperId;
    private String paperStructureId;
    private int useTime;
    private int totalNum;
    private int didNum;
    private int notDoneNum;
    /**
     * A single question rather than a list, so one request carries one answered question.
     */
    private SPSubmitQuestion question;

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperStructureId() {
        return paperStructureId;
    }

    public void setPaperStructureId(String paperStructureId) {
        this.paperStructureId = paperStructureId;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getDidNum() {
        return didNum;
    }

    public void setDidNum(int didNum) {
        this.didNum = didNum;
    }

    public int getNotDoneNum() {
        return notDoneNum;
    }

    public void setNotDoneNum(int notDoneNum) {
        this.notDoneNum = notDoneNum;
    }

    public SPSubmitQuestion getQuestion() {
        return question;
    }

    public void setQuestion(SPSubmitQuestion question) {
        this.question = question;
    }
}
