/*
 * Pairs the report screen's two callbacks with a presenter base typed on the detail info and a
 * Context; requestReportDetail is an empty default that the concrete presenter replaces.
 */
package britetec.com.xinghuo_daying.GiftPacks.evaluation.reportdetail;

import android.content.Context;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.EvaluationDetailInfo;

interface EvaluationReportContract {


    interface View extends BaseView {
        void updateViews();

        void showNoReport(String sucInfo);
    }

    abstract static  class Presenter extends BasePresenter<View, EvaluationDetailInfo, Context> {

        public void requestReportDetail(String reportId) {

        }

    }
}
