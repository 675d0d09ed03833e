/*
 * Sums up one evaluation across listening, reading, translation and writing. Listening and reading
 * each carry right and total counts, a float score and a suggestion. Translation and writing each
 * carry a float score, an int submit flag, reply content, a suggestion and a list of rule entries.
 * A total score and a teacher evaluation status cover the whole, and everything is read-only here.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import java.io.Serializable;
import java.util.List;

public class EvaluationTotalInfo implements Serializable {
    /**
     * The counts are ints, so compute a right rate in floating point. In int arithmetic 7 / 10
     * gives 0.
     */
    private int listenRightCount;
    private String listenSuggestion;
    private int listenTotalCount;
    private int readRightCount;
    private String readSuggestion;
    private int readTotalCount;
    private float scoreListen;
    private float scoreRead;
    private float scoreTranslate;
    private float scoreWrite;
    private int teacherEvaluateStatus;
    /**
     * totalScore is stored as received and is not derived here from the four part scores.
     */
    private float totalScore;
    private String translateReplyContent;
    private int translateSubmit;
    private String translateSuggestion;
    /**
     * These rule lists stay null, not empty, when absent.
     */
    private List<EvaluateRule> translateUserEstimate;
    private String writeReplyContent;
    private int writeSubmit;
    private String writeSuggestion;
    private List<EvaluateRule> writeUserEstimate;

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

    public float getScoreListen() {
        return scoreListen;
    }

    public float getScoreRead() {
        return scoreRead;
    }

    public float getScoreTranslate() {
        return scoreTranslate;
    }

    public float getScoreWrite() {
        return scoreWrite;
    }

    public int getTeacherEvaluateStatus() {
        return teacherEvaluateStatus;
    }

    public float getTotalScore() {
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

    public List<EvaluateRule> getTranslateUserEstimate() {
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

    public List<EvaluateRule> getWriteUserEstimate() {
        return writeUserEstimate;
    }

}
