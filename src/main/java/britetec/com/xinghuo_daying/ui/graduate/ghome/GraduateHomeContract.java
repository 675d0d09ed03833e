/*
 * Sets the contract between the graduate home screen and its presenter. The presenter's four
 * requests each report back through the matching View callback, or through onError from BaseView
 * when they fail.
 */
package britetec.com.xinghuo_daying.ui.graduate.ghome;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Banner;
import britetec.com.xinghuo_daying.model.BannerDetail;
import britetec.com.xinghuo_daying.model.GraduateHome;
import britetec.com.xinghuo_daying.model.User;

public interface GraduateHomeContract {

    abstract class Presenter extends BasePresenter<View> {

        abstract void loadHomeData();

        abstract void loadBanner();

        abstract void loadBannerDetail(String id);

        /**
         * sectionCode is one of the codes the fragment's section list offers (1, 2 or 3), sent to
         * the server for a logged-in user.
         */
        abstract void changeUserInfo(int sectionCode);
    }

    interface View extends BaseView {

        void homeDataResponse(GraduateHome home);

        void loadBannerResponse(List<Banner> banners);

        void bannerDetailSuccess(BannerDetail detail);

        void changeUserInfo(User user);
    }
}
