/*
 * Contract for the feedback screen: the presenter reports a completed submission through
 * success(), and Presenter adds no members of its own.
 */
package britetec.com.xinghuo_daying.ui.mine.help.feedback;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface FeedbackContract {

    interface View extends BaseView {

        void success();
    }

    abstract class Presenter extends BasePresenter<View> {


    }
}
