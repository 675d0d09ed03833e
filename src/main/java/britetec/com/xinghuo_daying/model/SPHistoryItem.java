package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class SPHistoryItem implements Serializable {
    private String createDate;
    private int isFinish;
    private String markTime;
    private String questionName;
    private String questionId;
    private int questionType;
    private ReportInfo reportInfo;
    private String structureId;

    public String getCreateDate() {
        return createDate;
    }

    public int getIsFinish() {
        return isFinish;
    }

    /** The month (yyyy-MM) shown above the first record of that month; null for the other records. */
    public String getMarkTime() {
        return markTime;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public String getStructureId() {
        return structureId;
    }

    /** The report of a finished listening or reading item: its id opens the report. */
    public static class ReportInfo implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }

}
