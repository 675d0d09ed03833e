/*
 * Pairs the evaluation list screen with its presenter. View receives a list-loaded signal and
 * three failure callbacks. Presenter fixes the BasePresenter types to this view, a List of
 * EvaluationItemBean as data, and a Context. Its two request methods have empty bodies here, and
 * subclasses override what they need.
 */
package britetec.com.xinghuo_daying.GiftPacks.evaluation;

import android.content.Context;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.EvaluationItemBean;

interface EvaluationListContract {

    interface View extends BaseView {

        void updateEvaluationList();

        void onRequestError(int requestCode, String errorCode, String errorInfo);

        void onRequestFaild(String errorNo, String errorMessage);

        void onNoConnect();

    }

    abstract class Presenter extends BasePresenter<EvaluationListContract.View, List<EvaluationItemBean>, Context> {
        public void requestEvaluationListHttp(){
        }

        //进入评估报告详情
        public void requestReportDetail(){

        }


    }
}
