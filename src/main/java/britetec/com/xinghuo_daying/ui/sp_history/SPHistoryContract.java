/*
 * Declares the two results SPHistoryActivity gets from its presenter: a page of history records
 * and a practice report. The abstract Presenter ties BasePresenter to this View type.
 */
package britetec.com.xinghuo_daying.ui.sp_history;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SPHistoryResponse;
import britetec.com.xinghuo_daying.model.SpSubmitResponse;

interface SPHistoryContract {

    interface View extends BaseView {

        void loadListSuccess(SPHistoryResponse result);
        void loadReportSuccess(SpSubmitResponse result);


    }

   abstract class Presenter extends BasePresenter<View> {

    }
}
