/*
 * MVP contract for one writing or translation question: the view receives the loaded question
 * through loadDetailSuccess, and the presenter is a BasePresenter bound to that view.
 */
package britetec.com.xinghuo_daying.ui.sp_write_trans.fragment;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SpecialDetail;

interface SPWriteTransItemContract {

    interface View extends BaseView {

        void loadDetailSuccess(SpecialDetail detail);

    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
