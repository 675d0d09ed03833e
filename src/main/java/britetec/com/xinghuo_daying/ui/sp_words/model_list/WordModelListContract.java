/*
 * Declares the contract for the word book list screen: the view gets the fetched books through
 * success, and the presenter binds to that view.
 */
package britetec.com.xinghuo_daying.ui.sp_words.model_list;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.WordModel;

interface WordModelListContract {
    interface View extends BaseView {
        /**
         * Called with the full list, which replaces whatever the view held before.
         */
        void success(List<WordModel> spWordModels);
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
