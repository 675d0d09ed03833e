/*
 * Bundles a user's answers for upload: lists for listening and reading, single entries for
 * translation and writing, and an isOneself flag. Each part is set on its own, and any part left
 * unset stays null.
 */
package britetec.com.xinghuo_daying.model;

import java.util.List;

public class UploadAnswerBean {


    /**
     * Stored as an int, so it reads as 0 when never set.
     */
    private int isOneself;
    private List<UserAnswerBean> listenAnswers;
    /**
     * Getters hand back the stored lists themselves, so changes a caller makes to them show up in
     * the bean.
     */
    private List<UserAnswerBean> readAnswers;
    private UserAnswerBean translationAnswers;
    private UserAnswerBean writingAnswers;

    public int getIsOneself() {
        return isOneself;
    }

    public void setIsOneself(int isOneself) {
        this.isOneself = isOneself;
    }

    public List<UserAnswerBean> getListenAnswers() {
        return listenAnswers;
    }

    public void setListenAnswers(List<UserAnswerBean> listenAnswers) {
        this.listenAnswers = listenAnswers;
    }

    public List<UserAnswerBean> getReadAnswers() {
        return readAnswers;
    }

    public void setReadAnswers(List<UserAnswerBean> readAnswers) {
        this.readAnswers = readAnswers;
    }

    public UserAnswerBean getTranslationAnswers() {
        return translationAnswers;
    }

    public void setTranslationAnswers(UserAnswerBean translationAnswers) {
        this.translationAnswers = translationAnswers;
    }

    public UserAnswerBean getWritingAnswers() {
        return writingAnswers;
    }

    public void setWritingAnswers(UserAnswerBean writingAnswers) {
        this.writingAnswers = writingAnswers;
    }
}
