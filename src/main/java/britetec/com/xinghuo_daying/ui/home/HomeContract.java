/*
 * Declares the callbacks the home screen view implements, one for each kind of loaded data:
 * sections, user info, banners and their detail, special courses, ability data, gift lists and a
 * popup. The presenter side adds no methods beyond BasePresenter.
 */
package britetec.com.xinghuo_daying.ui.home;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Banner;
import britetec.com.xinghuo_daying.model.BannerDetail;
import britetec.com.xinghuo_daying.model.GiftList;
import britetec.com.xinghuo_daying.model.SPAbilityResponse;
import britetec.com.xinghuo_daying.model.Section;
import britetec.com.xinghuo_daying.model.Special;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.model.giftpacks.PopupBean;

public interface HomeContract {

    interface View extends BaseView {

        void section(List<Section> sections);

        void changeUserInfo(User userInfo);

        void loadBannerSuccess(List<Banner> banners);

        void loadBannerDetailSuccess(BannerDetail bean);

        void specialSuccess(List<Special> specials);

        void loadAbilitySuccess(SPAbilityResponse data);

        void isActivated(List<GiftList> giftList);

        /**
         * Takes the same SPAbilityResponse type as loadAbilitySuccess, but delivers it through a
         * separate callback.
         */
        void loadSpCounts(SPAbilityResponse bean);

        void showPopup(PopupBean popupBean);
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
