/*
 * Declares the gift-pack screen's MVP pair: an abstract presenter bound to the View type, and a
 * View that receives banner data and the recommended course on success.
 */
package britetec.com.xinghuo_daying.ui.giftpack;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Banner;
import britetec.com.xinghuo_daying.model.giftpacks.RecommendCourseBean;

/**
 * des：大礼包界面
 */
interface GiftPacksMainContract {

    abstract class Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

        //轮播图数据返回
        void bannerSuccess(List<Banner> data);

        //推荐课程返回
        void recommendCourseSuccess(RecommendCourseBean data);
    }

}
