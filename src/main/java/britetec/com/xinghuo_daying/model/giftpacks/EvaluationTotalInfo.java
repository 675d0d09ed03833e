package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class EvaluationTotalInfo implements Serializable {
    private int listenRightCount;
    private String listenSuggestion;
    private int listenTotalCount;
    private int readRightCount;
    private String readSuggestion;
    private int readTotalCount;
    private String scoreListen;
    private String scoreRead;
    private String scoreTranslate;
    private String scoreWrite;
    private int teacherEvaluateStatus;
    private String totalScore;
    private String translateReplyContent;
    private int translateSubmit;
    private String translateSuggestion;
    private String translateUserEstimate;
    private String writeReplyContent;
    private int writeSubmit;
    private String writeSuggestion;
    private String writeUserEstimate;

    public int getListenRightCount() {
        return listenRightCount;
    }

    public String getListenSuggestion() {
        return listenSuggestion;
    }

    public int getListenTotalCount() {
        return listenTotalCount;
    }

    public int getReadRightCount() {
        return readRightCount;
    }

    public String getReadSuggestion() {
        return readSuggestion;
    }

    public int getReadTotalCount() {
        return readTotalCount;
    }

    public String getScoreListen() {
        return scoreListen;
    }

    public String getScoreRead() {
        return scoreRead;
    }

    public String getScoreTranslate() {
        return scoreTranslate;
    }

    public String getScoreWrite() {
        return scoreWrite;
    }

    public int getTeacherEvaluateStatus() {
        return teacherEvaluateStatus;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getTranslateReplyContent() {
        return translateReplyContent;
    }

    public int getTranslateSubmit() {
        return translateSubmit;
    }

    public String getTranslateSuggestion() {
        return translateSuggestion;
    }

    public String getTranslateUserEstimate() {
        return translateUserEstimate;
    }

    public String getWriteReplyContent() {
        return writeReplyContent;
    }

    public int getWriteSubmit() {
        return writeSubmit;
    }

    public String getWriteSuggestion() {
        return writeSuggestion;
    }

    public String getWriteUserEstimate() {
        return writeUserEstimate;
    }

}
