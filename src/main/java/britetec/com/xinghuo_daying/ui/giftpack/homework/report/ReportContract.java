/*
 * Declares the gift-pack report screen's contract: the view receives either a loaded reading
 * report or an error status and message, and the presenter adds no methods of its own.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.report;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ReadingReportBean;

public interface ReportContract {

    interface View extends BaseView {

        void trainingReportSucc(ReadingReportBean result);//获取报告成功

        void trainingReportError(String status,String msg);//获取报告出错
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
