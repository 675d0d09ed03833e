/*
 * Declares the list screen's view callbacks and the abstract presenter type that is tied to that
 * view.
 */
package britetec.com.xinghuo_daying.ui.giftpack.evaluation;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean;

interface EvaluationListContract {
    interface View extends BaseView {
        /**
         * Called with the fetched rows from either request.
         */
        void evaluationDataSuc(List<EvaluationItemBean> evaluationBean);

        void evaluationDataErro();
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
