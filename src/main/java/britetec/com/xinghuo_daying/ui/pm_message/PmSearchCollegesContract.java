/*
 * Declares the view and presenter types for the college search screen; neither adds anything to
 * its base type.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface PmSearchCollegesContract {


    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
