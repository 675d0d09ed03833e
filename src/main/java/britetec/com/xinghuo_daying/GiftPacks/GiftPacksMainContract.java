package britetec.com.xinghuo_daying.GiftPacks;

import android.content.Context;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.MainPageInfo;

/**
 * Pairs the gift pack home view's two update callbacks with an abstract presenter typed over that
 * view, MainPageInfo data and an Android Context.
 */
interface GiftPacksMainContract {
    interface View extends BaseView{
        void updateViewpager();

        void updateTabRecommend();
    }
    abstract class Presenter extends BasePresenter<View, MainPageInfo, Context> {
    }
}
