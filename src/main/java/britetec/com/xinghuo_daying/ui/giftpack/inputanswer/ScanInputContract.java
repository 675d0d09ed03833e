/*
 * Declares three requests for a scan-input screen: a report-id check through loadIsOneSelfData, a
 * Qiniu upload token, and an answer upload for a report id. Each request is paired with a view
 * method that receives its result.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.IsOneSelfBean;
import britetec.com.xinghuo_daying.model.ResponseAnswer;
import britetec.com.xinghuo_daying.model.ResponseToken;
import britetec.com.xinghuo_daying.model.UploadAnswerBean;

public interface ScanInputContract {
    interface View extends BaseView {

        void loadIsOneSelf(IsOneSelfBean answer);
        void loadQiniuToken(ResponseToken responseToken);
        void uploadAnswer(ResponseAnswer responseAnswer);



    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadIsOneSelfData(String reportId);
        abstract void loadQiniuToken();
        abstract void uploadAnswer(String reportId, UploadAnswerBean body);
    }
}
