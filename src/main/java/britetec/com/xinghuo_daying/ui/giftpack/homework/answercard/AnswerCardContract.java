/*
 * Ties the answer-card screen's report callbacks to the presenter base class it works with.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.answercard;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ReadingReportBean;

public interface AnswerCardContract {
    interface View extends BaseView {
        void addTrainingReportSucc(ReadingReportBean data);

        void addTrainingReportError(String code, String error);
    }
    /**
     * Adds no members of its own; AnswerCardPresenter supplies the report call.
     */
    abstract class Presenter extends BasePresenter<View> {
    }
}
