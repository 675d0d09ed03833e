/*
 * Share request body. A type, an optional content id and optional data are set at construction.
 * Learning counts and a grasp rate are set afterwards through setters.
 */
package britetec.com.xinghuo_daying.model;

import java.io.Serializable;

public class RequestShare implements Serializable {
    private String contentId;
    /**
     * The counts are boxed Integers, so any left unset stay null rather than 0. graspRate is a
     * primitive float that starts at 0.0.
     */
    private Integer graspNum;
    private float graspRate;
    private Integer historyNum;
    private Integer reviewNum;
    private Integer studyNum;
    private Integer wordNum;
    private String type;
    private String data;

    /** A share of the given kind ("1".."13") with nothing more. */
    public RequestShare(String type) {
        // This form leaves contentId and data null; contentId can still be set later through
        // setContentId.
        this.type = type;
    }

    /** A share of the given kind about contentId, data holding the shared result as JSON. */
    public RequestShare(String type, String contentId, String data) {
        // data has no setter, so this constructor is the only way in this class to fill it.
        this.type = type;
        this.contentId = contentId;
        this.data = data;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setGraspNum(Integer graspNum) {
        this.graspNum = graspNum;
    }

    public void setGraspRate(float graspRate) {
        this.graspRate = graspRate;
    }

    public void setHistoryNum(Integer historyNum) {
        this.historyNum = historyNum;
    }

    public void setReviewNum(Integer reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setStudyNum(Integer studyNum) {
        this.studyNum = studyNum;
    }

    public void setWordNum(Integer wordNum) {
        this.wordNum = wordNum;
    }

}
