/*
 * Pairs the question-detail view callbacks with an abstract presenter type that is bound to that
 * view.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.QuestionDetailBean;

public interface DetailContract {

    interface View extends BaseView{

        /**
         * Called with the loaded question detail when the request succeeds.
         */
        void loadDetailSucc(QuestionDetailBean questionDetailBean);
        void saveHistorySucc();
    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
