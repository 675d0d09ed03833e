/*
 * Declares the contract for the special hearing paper screen. The view receives the question list,
 * one question's detail, the submit result and the report, and the presenter is typed to that
 * view.
 */
package britetec.com.xinghuo_daying.ui.sp_hearing.detail;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SPQuestions;
import britetec.com.xinghuo_daying.model.SpSubmitResponse;
import britetec.com.xinghuo_daying.model.SpecialDetail;

interface SPHearingContract {

    interface View extends BaseView {
        void loadListSuccess(List<SPQuestions> response);

        void loadDetailSuccess(SpecialDetail response);

        void postSubmitSuccess(SpSubmitResponse response);

        void loadReportSuccess(SpSubmitResponse response);
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
