/*
 * Holds one past practice as read-only text fields; a field never filled reads as null.
 */
package britetec.com.xinghuo_daying.bean;

/**
 * One past practice in the practice history.
 */
public class PracticeHistoryBean {
    private String catalogId;
    private String from;
    private String date;
    private String time;
    private String trainingType;
    private String hasReport;
    /**
     * correctNum and totalNum are text, not numbers, so a score such as 3 of 5 must be parsed by
     * the caller from "3" and "5".
     */
    private String correctNum;
    private String totalNum;

    public String getCatalogId() {
        return catalogId;
    }

    public String getFrom() {
        return from;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public String getHasReport() {
        return hasReport;
    }

    public String getCorrectNum() {
        return correctNum;
    }

    public String getTotalNum() {
        return totalNum;
    }
}
