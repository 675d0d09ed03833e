/*
 * Pairs the report screen's view, which receives the parsed report item list, with an abstract
 * presenter base that declares no methods.
 */
package britetec.com.xinghuo_daying.ui.giftpack.evaluation.reportdetail;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface EvaluationReportContract {

    interface View extends BaseView {

        void reportDataSuc(List reportData);

    }

    abstract class Presenter extends BasePresenter<View> {


    }


}
