/*
 * Declares the contract between the main screen and its presenter: the view receives successful
 * scan lookups, and the presenter is a BasePresenter bound to that view.
 */
package britetec.com.xinghuo_daying.ui.mian;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.EasyScan.EasyScanResponse;

interface MainContract {
    interface View extends BaseView{
        void checkScanSuccess(EasyScanResponse response);
    }
    abstract class Presenter extends BasePresenter<View> {
    }
}
