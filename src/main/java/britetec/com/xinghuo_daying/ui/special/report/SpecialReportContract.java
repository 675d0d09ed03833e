/*
 * Pairs the report view's callbacks with the presenter calls that produce them: postSubmit leads
 * to postSubmitSuccess, and shareRequest leads to shareSuccess.
 */
package britetec.com.xinghuo_daying.ui.special.report;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;
import britetec.com.xinghuo_daying.model.SPSubmitRequest;
import britetec.com.xinghuo_daying.model.SpSubmitResponse;

interface SpecialReportContract {
    interface View extends BaseView {
        void postSubmitSuccess(SpSubmitResponse response);

        /**
         * Receives the server reply whose url the share dialog opens.
         */
        void shareSuccess(ResponseShare shareUrl);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void postSubmit(SPSubmitRequest request);

        abstract void shareRequest(RequestShare requestShare);
    }

}
