/*
 * Ties the course-list screen to its presenter. The view asks for data through
 * loadMyNetClassListData with a load type and page. The presenter answers through dataResponse,
 * tagged with a load type, or through onError with a code and message.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.MyNetClass;

public interface MyNetClassContract {
    interface View extends BaseView {

        void onError(int code, String msg);
        void dataResponse(int loadType, List<MyNetClass> list);
    }

    abstract class Presenter extends BasePresenter<MyNetClassContract.View> {
        abstract void loadMyNetClassListData(int loadType,int page);
    }
}
