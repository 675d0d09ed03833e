package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class SPHistoryItem implements Serializable {
    private String createDate;
    private int isFinish;
    private String markTime;
    private String questionId;
    private String questionType;
    private String reportInfo;
    private String structureId;

    public String getCreateDate() {
        return createDate;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getReportInfo() {
        return reportInfo;
    }

    public String getStructureId() {
        return structureId;
    }

}
