/*
 * Declares the detail screen's MVP pair: the view receives a NetClassDetail or an error code with
 * a message, and the presenter loads a course's detail by its id.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_detail;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.NetClassDetail;

public interface MyNetClassDetailContract {
    interface View extends BaseView {
        void dataResponse(NetClassDetail netClassDetail);

        @Override
        void onError(int code, String message);
    }

    abstract class Presenter extends BasePresenter<MyNetClassDetailContract.View> {
        abstract void loadCourseDetailData(String courseId);
    }
}
