/*
 * Declares the community screen's MVP contract: a view that can display a popup bean, and an empty
 * presenter base bound to that view.
 */
package britetec.com.xinghuo_daying.ui.community.container;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.giftpacks.PopupBean;

interface CommunityContract {

    interface View extends BaseView{

        void showPopup(PopupBean bean);
    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
