/*
 * Defines an empty presenter base and view for the nested major list, adding nothing to
 * BasePresenter or BaseView.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface PmMajorListContract {
    abstract class Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {
    }
}
