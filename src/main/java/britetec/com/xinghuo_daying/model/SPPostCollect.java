/*
 * Carries a collect request for one question. It holds the ids of the paper, its structure, the
 * question and its item, plus the paper and content types, the question text, done, not-done and
 * total counts, and the time used. Every value is a string, so the caller must format counts and
 * time before setting them. Most fields can only be set; contentType, didNum and totalNum can also
 * be read back.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SPPostCollect implements Serializable {
    private String contentType;
    /**
     * didNum, notDoneNum and totalNum are separate strings, and nothing here keeps them consistent
     * with one another.
     */
    private String didNum;
    private String notDoneNum;
    private String paperId;
    private String paperStructureId;
    private String paperType;
    private String question;
    private String questionId;
    private String questionItemId;
    private String structureId;
    private String totalNum;
    private String useTime;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getDidNum() {
        return didNum;
    }

    public void setDidNum(String didNum) {
        this.didNum = didNum;
    }

    public void setNotDoneNum(String notDoneNum) {
        this.notDoneNum = notDoneNum;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperStructureId(String paperStructureId) {
        this.paperStructureId = paperStructureId;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionItemId(String questionItemId) {
        this.questionItemId = questionItemId;
    }

    public void setStructureId(String structureId) {
        this.structureId = structureId;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

}
