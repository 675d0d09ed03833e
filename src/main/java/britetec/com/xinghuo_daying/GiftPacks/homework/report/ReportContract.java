/*
 * Ties the report screen to its presenter. The Presenter fixes the base types to this View,
 * ReadingReportBean and Context.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.report;

import android.content.Context;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.ReadingReportBean;

public interface ReportContract {
    abstract class Presenter extends BasePresenter<ReportContract.View, ReadingReportBean, Context> {
    }

    interface View extends BaseView {
        /**
         * Called once the loaded report has been stored on the presenter.
         */
        void trainingReportSucc();

        void trainingReportError(String errorCode, String errorInfo);
    }
}
