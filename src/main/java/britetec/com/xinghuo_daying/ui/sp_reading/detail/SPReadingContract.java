/*
 * Declares the callbacks the reading-detail screen implements for question lists, question detail,
 * submit results and reports, plus the abstract presenter type bound to that view.
 */
package britetec.com.xinghuo_daying.ui.sp_reading.detail;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SPQuestions;
import britetec.com.xinghuo_daying.model.SpSubmitResponse;
import britetec.com.xinghuo_daying.model.SpecialDetail;

interface SPReadingContract {
    interface View extends BaseView {
        void loadListSuccess(List<SPQuestions> datalist);

        void loadDetailSuccess(SpecialDetail detail);

        /**
         * Submitting and loading a report both deliver an SpSubmitResponse.
         */
        void postSubmitSuccess(SpSubmitResponse response);

        void loadReportSuccess(SpSubmitResponse response);
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
