/*
 * Pairs the completion screen's two sides: the presenter takes a RequestShare to send, and the
 * view receives the ResponseShare when the request succeeds.
 */
package britetec.com.xinghuo_daying.ui.sp_words;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;

interface WordCompleteContract {
    abstract class Presenter extends BasePresenter<View> {
        abstract void shareRequest(RequestShare reportData);
    }

    interface View extends BaseView {
        void shareSuccess(ResponseShare value);
    }
}
