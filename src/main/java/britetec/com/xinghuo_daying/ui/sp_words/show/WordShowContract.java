/*
 * Declares the MVP pairing for the word-showing screen: an empty view contract and an abstract
 * presenter for it.
 */
package britetec.com.xinghuo_daying.ui.sp_words.show;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface WordShowContract {
    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
