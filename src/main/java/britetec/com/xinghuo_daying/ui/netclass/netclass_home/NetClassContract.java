/*
 * Defines the view and presenter contract for the net class home screen. The presenter loads paged
 * class lists, filtered by keyword and label, and banner lists. Each result comes back through a
 * view response method along with a code, and popup data comes back through showPopup.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_home;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Banner;
import britetec.com.xinghuo_daying.model.NetClass;
import britetec.com.xinghuo_daying.model.giftpacks.PopupBean;

interface NetClassContract {
    interface View extends BaseView{
        void dataResponse(int code, List<NetClass> result);
        void lunboResponse(int code, List<Banner> result);
        void showPopup(PopupBean result);
        @Override
        void onError(int code, String message);


    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * pageNo and pageSize select which slice of the class list to load.
         */
        abstract void loadNetClassListData(int pageNo, int pageSize, String keyword, String label);
        abstract void loadBannerData(int bannerSize, String label);

    }
}
