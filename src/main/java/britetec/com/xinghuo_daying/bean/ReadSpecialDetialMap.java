/*
 * Holds one reading exercise read through getters only: the article and its translation, a list of
 * QuestionList items, and text flags for history, report and next section.
 */
package britetec.com.xinghuo_daying.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A reading exercise: the article, its questions, and the report values and next section.
 */
public class ReadSpecialDetialMap implements Serializable {
    private String id;
    private String typeId;
    private String readingType;
    private String content;
    private String translation;
    private String hasHistory;
    private String hasReport;
    private String hasNext;
    private String nextCatId;
    private String nextCatName;
    private String nextCount;
    private String rpRate;
    private String rpSeconds;
    private String rpTime;
    private List<QuestionList> questionList;

    public String getId() {
        return id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getReadingType() {
        return readingType;
    }

    public String getContent() {
        return content;
    }

    public String getTranslation() {
        return translation;
    }

    public String getHasHistory() {
        return hasHistory;
    }

    public String getHasReport() {
        return hasReport;
    }

    public String getHasNext() {
        return hasNext;
    }

    public String getNextCatId() {
        return nextCatId;
    }

    public String getNextCatName() {
        return nextCatName;
    }

    public String getNextCount() {
        return nextCount;
    }

    public String getRpRate() {
        return rpRate;
    }

    public String getRpSeconds() {
        return rpSeconds;
    }

    public String getRpTime() {
        return rpTime;
    }

    /**
     * Returns the list itself, not a copy; it is null when never filled, so callers check it
     * before iterating.
     */
    public List<QuestionList> getQuestionList() {
        return questionList;
    }
}
