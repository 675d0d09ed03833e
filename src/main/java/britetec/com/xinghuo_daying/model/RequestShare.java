package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

/**
 * One record of the earlier version's server replies; the fields its screens read.
 */
public class RequestShare implements Serializable {
    private String contentId;
    private String graspNum;
    private String graspRate;
    private String historyNum;
    private String reviewNum;
    private String studyNum;
    private String wordNum;
    private String type;
    private String data;

    /** A share of the given kind ("1".."13") with nothing more. */
    public RequestShare(String type) {
        this.type = type;
    }

    /** A share of the given kind about contentId, data holding the shared result as JSON. */
    public RequestShare(String type, String contentId, String data) {
        this.type = type;
        this.contentId = contentId;
        this.data = data;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setGraspNum(String graspNum) {
        this.graspNum = graspNum;
    }

    public void setGraspRate(String graspRate) {
        this.graspRate = graspRate;
    }

    public void setHistoryNum(String historyNum) {
        this.historyNum = historyNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setStudyNum(String studyNum) {
        this.studyNum = studyNum;
    }

    public void setWordNum(String wordNum) {
        this.wordNum = wordNum;
    }

}
