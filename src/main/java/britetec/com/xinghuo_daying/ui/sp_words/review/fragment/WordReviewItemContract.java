/*
 * Declares the MVP pairing for one review page: an empty view contract and an abstract presenter
 * bound to it.
 */
package britetec.com.xinghuo_daying.ui.sp_words.review.fragment;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface WordReviewItemContract {
    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
