/*
 * Pairs the review screen's view and presenter types; neither adds members to its base.
 */
package britetec.com.xinghuo_daying.ui.sp_wrong_word.review;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface WrongWordReviewContract {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
