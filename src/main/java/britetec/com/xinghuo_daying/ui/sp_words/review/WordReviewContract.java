/*
 * Declares the contract for the word review screen: an empty view type and the presenter bound to
 * it.
 */
package britetec.com.xinghuo_daying.ui.sp_words.review;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface WordReviewContract {
    interface View extends BaseView {
    }

    abstract class Present extends BasePresenter<View> {

    }
}
