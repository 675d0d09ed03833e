/*
 * Pairs the word-list view, which receives a loaded SPWordList through onSuccess, with an abstract
 * presenter base for it.
 */
package britetec.com.xinghuo_daying.ui.sp_words.word_list;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SPWordList;

/**
 * 背单词触发列表contract
 */

interface SPWordListContract {
    interface View extends BaseView {
        void onSuccess(SPWordList list);
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
