/*
 * Declares the contract between the detail screen and its presenter. The presenter loads data with
 * ShowDetail and sends the chosen difficulty with Report, and the view receives the results
 * through onShowDetail and OnReport.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.writting;

import android.content.Context;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.WriteTransBean;

interface WriteOrTransContract {
    interface View extends BaseView {
        void onShowDetail(WriteTransBean writeTransBean);
        void OnReport();
    }

    abstract class Presenter extends BasePresenter<View, WriteTransBean, Context> {
        abstract void ShowDetail(String act, String trainingId);
        abstract void Report(String act, String trainingId, String difficultyLevel);
    }
}
