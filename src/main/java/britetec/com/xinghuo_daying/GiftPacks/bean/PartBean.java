package britetec.com.xinghuo_daying.GiftPacks.bean;

import java.util.List;

/**
 * The answers sent for one question type of a paper.
 */
public class PartBean {
    private int questionType;
    private List<UserAnswerBean> answers;

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setAnswers(List<UserAnswerBean> answers) {
        this.answers = answers;
    }
}
