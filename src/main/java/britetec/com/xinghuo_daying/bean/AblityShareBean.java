package britetec.com.xinghuo_daying.bean;

import java.util.List;

/**
 * What a shared result page shows, sent as JSON in the page address: the user, the rate, time and
 * per-question results of a practice, the scores by kind of an ability report, or the counts of a
 * word study session.
 */
public class AblityShareBean {
    private String userId;
    private String rpRate;
    private String rpTime;
    private String rpSeconds;
    private String totalScore;
    private String errorStudyNum;
    private String masterDegree;
    private String reviewWordsNum;
    private String skilledWordsNum;
    private int studyNum;
    private int cumulativeNum;
    private List<QuestionListBean> questionList;
    private List<QuestionTypeDataBean> questionTypeData;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRpRate(String rpRate) {
        this.rpRate = rpRate;
    }

    public void setRpTime(String rpTime) {
        this.rpTime = rpTime;
    }

    public void setRpSeconds(String rpSeconds) {
        this.rpSeconds = rpSeconds;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setErrorStudyNum(String errorStudyNum) {
        this.errorStudyNum = errorStudyNum;
    }

    public void setMasterDegree(String masterDegree) {
        this.masterDegree = masterDegree;
    }

    public void setReviewWordsNum(String reviewWordsNum) {
        this.reviewWordsNum = reviewWordsNum;
    }

    public void setSkilledWordsNum(String skilledWordsNum) {
        this.skilledWordsNum = skilledWordsNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public void setCumulativeNum(int cumulativeNum) {
        this.cumulativeNum = cumulativeNum;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public void setQuestionTypeData(List<QuestionTypeDataBean> questionTypeData) {
        this.questionTypeData = questionTypeData;
    }

    /** One question of the practice: its answer status. */
    public static class QuestionListBean {
        private int status;

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /** One kind of the ability report (听力, 阅读...): its score out of its maximum. */
    public static class QuestionTypeDataBean {
        private String type;
        private String score;
        private String maxScore;

        public void setType(String type) {
            this.type = type;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setMaxScore(String maxScore) {
            this.maxScore = maxScore;
        }
    }
}
