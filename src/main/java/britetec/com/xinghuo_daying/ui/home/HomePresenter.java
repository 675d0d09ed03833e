package britetec.com.xinghuo_daying.ui.home;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.utils.SpUtil;

/**
 * The earlier version's MVP home presenter that InstanceFactory creates by name. Like
 * GraduateHomePresenter it starts nothing on attach; HomeContract.Presenter adds no operations.
 * Each load below is answered by the matching View callback; the first onError argument names the failing
 * call: 0 user change, 1 banner, 2 banner detail, 3 sections, 4 specials, 5 ability, 6 counts, 7 gifts, 8 popup.
 */
public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void onAttached() {

    }

    void loadSections() {
        mCompositeSubscription.add(ApiFactory.getSections()
                .subscribe(sections -> mView.section(sections), e -> mView.onError(3, "sections")));
    }

    /** Banner type 2 is the home page's (ApiFactory.loadBanner). */
    void loadBanner() {
        mCompositeSubscription.add(ApiFactory.loadBanner("2")
                .subscribe(banners -> mView.loadBannerSuccess(banners), e -> mView.onError(1, "banner")));
    }

    void loadBannerDetail(String bannerId) {
        mCompositeSubscription.add(ApiFactory.loadBannerDetail(bannerId)
                .subscribe(detail -> mView.loadBannerDetailSuccess(detail), e -> mView.onError(2, "bannerDetail")));
    }

    void loadSpecials() {
        mCompositeSubscription.add(ApiFactory.getSpPapers()
                .subscribe(specials -> mView.specialSuccess(specials), e -> mView.onError(4, e.toString())));
    }

    void loadAbility() {
        mCompositeSubscription.add(ApiFactory.getSpAbility()
                .subscribe(data -> mView.loadAbilitySuccess(data), e -> mView.onError(5, e.toString())));
    }

    /** Collection, record, wrong word and wrong question counts. */
    void loadSpCounts() {
        mCompositeSubscription.add(ApiFactory.getSpValues()
                .subscribe(bean -> mView.loadSpCounts(bean), e -> mView.onError(6, e.toString())));
    }

    /** The activated gift packs of the signed-in user. */
    void loadGiftList() {
        mCompositeSubscription.add(ApiFactory.loadGiftList()
                .subscribe(giftList -> mView.isActivated(giftList), e -> mView.onError(7, e.toString())));
    }

    /** wallet names the page whose popup is asked for (1 home, as NetClassFragment asks 5 and BookFragment 3). */
    void loadPopup(int wallet) {
        mCompositeSubscription.add(ApiFactory.showPopup(wallet)
                .subscribe(popupBean -> mView.showPopup(popupBean), e -> mView.onError(8, e.getMessage())));
    }

    void changeUserInfo(int sectionCode) {
        // Only sectionCode is sent; on success the stored user is re-read and updated, as GraduateHomePresenter does.
        User user = new User();
        user.setSectionCode(sectionCode);
        mCompositeSubscription.add(ApiFactory.changeUserInfo(user)
                .subscribe(body -> {
                    User user1 = SpUtil.getUser();
                    user1.setSectionCode(sectionCode);
                    mView.changeUserInfo(user1);
                }, e -> mView.onError(0, e.getMessage())));
    }
}
