/*
 * Serves the graduate home screen by calling ApiFactory requests and passing each result to the
 * matching view callback. Each subscription goes into mCompositeSubscription, and each failure
 * reaches onError with its own code: 0 section change, 1 banner, 2 banner detail, 3 home data.
 */
package britetec.com.xinghuo_daying.ui.graduate.ghome;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class GraduateHomePresenter extends GraduateHomeContract.Presenter {

    @Override
    public void onAttached() {

    }

    @Override
    void loadHomeData() {
        mCompositeSubscription.add(ApiFactory.loadGraduateHome()
                .subscribe(response -> mView.homeDataResponse(response),
                        e -> mView.onError(3, e.toString())));
    }

    @Override
    void loadBanner() {
        // "1" is passed as the banner request's argument for this screen.
        mCompositeSubscription.add(ApiFactory.loadBanner("1").subscribe(banners -> mView.loadBannerResponse(banners),
                e -> mView.onError(1, "banner")));
    }

    @Override
    void loadBannerDetail(String bannerId) {
        mCompositeSubscription.add(ApiFactory.loadBannerDetail(bannerId)
                .subscribe(detail -> mView.bannerDetailSuccess(detail),
                        e -> mView.onError(2, "bannerDetail")));
    }

    @Override
    void changeUserInfo(int sectionCode) {
        // The request body carries only the new section code.
        User user = new User();
        user.setSectionCode(sectionCode);
        mCompositeSubscription.add(ApiFactory.changeUserInfo(user)
                .subscribe(body -> {
                    // On success, the stored user gets the same code and is handed to the view to
                    // be saved.
                    User user1 = SpUtil.getUser();
                    user1.setSectionCode(sectionCode);
                    mView.changeUserInfo(user1);
                }, e -> mView.onError(0, e.getMessage())));
    }
}
