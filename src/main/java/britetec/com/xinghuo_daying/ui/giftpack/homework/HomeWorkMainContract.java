/*
 * The presenter loads a homework page given a mode and start index, and the view receives the
 * result with that same mode.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.HomeWorkBean;

public interface HomeWorkMainContract {
    abstract class Presenter extends BasePresenter<View> {
        abstract void loadHomeWorkListData(int mode, int index);
    }

    interface View extends BaseView {
        void loadHomeWorkList(int mode, BaseModel<HomeWorkBean> result);
    }
}
