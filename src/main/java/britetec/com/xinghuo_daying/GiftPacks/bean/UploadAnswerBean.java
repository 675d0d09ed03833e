package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.List;

/**
 * The answers of a scanned paper as they are sent: the user, the paper's period and section, and
 * one part per question type.
 */
public class UploadAnswerBean {
    private String userId;
    private int period;
    private String section;
    private List<PartBean> parts;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setParts(List<PartBean> parts) {
        this.parts = parts;
    }
}
