/*
 * Request body describing a worked paper: its ids and type, a question and its content, the counts
 * of done, not-done and total questions, and the time used. Each field is set through its own
 * setter.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class PostErrorRequest implements Serializable {
    private String content;
    /**
     * The counts are Strings. A caller turning didNum or totalNum into a number must handle null
     * and non-numeric text, since nothing here checks them.
     */
    private String didNum;
    private String notDoneNum;
    private String paperId;
    private String paperStructureId;
    private String paperType;
    private String question;
    private String totalNum;
    private String type;
    private String useTime;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Only didNum and totalNum can be read back; every other field has a setter only.
     */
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

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

}
