/*
 * Defines the contract between the "mine" screen and its presenter: the callbacks the presenter
 * uses to hand sections, certification state, user data, evaluation items and popup data to the
 * view.
 */
package britetec.com.xinghuo_daying.ui.mine;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Section;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean;
import britetec.com.xinghuo_daying.model.giftpacks.PopupBean;

interface MineContract {

    interface View extends BaseView {

        void section(List<Section> list);

        /**
         * Receives whether the user is certified.
         */
        void onSuccess(boolean isCerted);

        void changeUserInfo(User user);

        void evaluationDataSuc(List<EvaluationItemBean> data);

        void showPopup(PopupBean popupBean);
    }

    /**
     * Declares no methods of its own; it fixes the base presenter's view type to this View.
     */
    abstract class Presenter extends BasePresenter<View> {
    }

}
