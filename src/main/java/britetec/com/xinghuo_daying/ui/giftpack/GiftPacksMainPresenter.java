/*
 * Issues the gift-pack network requests through ApiFactory and adds each subscription to
 * mCompositeSubscription. Success results go to the matching View callback; any error reaches
 * mView.onError with code -1 and the throwable's message.
 */
package britetec.com.xinghuo_daying.ui.giftpack;

import britetec.com.xinghuo_daying.ApiFactory;

/**
 * des：大礼包界面
 */
public class GiftPacksMainPresenter extends GiftPacksMainContract.Presenter {

    /**
     * 过级大礼包
     */
    public static final int MODULE_TYPE_GIFT = 4;

    /**
     * moduleType is passed through unchanged; the activity sends "4" or "5" depending on the gift
     * type.
     */
    protected void getBannersData(String moduleType){
        mCompositeSubscription.add(ApiFactory.getGiftBanner(moduleType)
                .subscribe(data -> mView.bannerSuccess(data),
                        e -> mView.onError(-1, e.getMessage())));
    }

    //获取推荐课程
    protected void getCourseRecommand() {
        mCompositeSubscription.add(ApiFactory.getRecommendCourse()
                .subscribe(data -> mView.recommendCourseSuccess(data),
                        e -> mView.onError(-1, e.getMessage())));
    }

    /**
     * Nothing is loaded on attach; requests start only when the activity calls the methods above.
     */
    @Override
    public void onAttached() {
    }

}
