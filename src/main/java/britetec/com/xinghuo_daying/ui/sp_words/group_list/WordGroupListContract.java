/*
 * Declares the calls between the word group list screen and its presenter. The view receives the
 * loaded groups and the wrong-word list, and the presenter is tied to that view type.
 */
package britetec.com.xinghuo_daying.ui.sp_words.group_list;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.model.WordGroup;

interface WordGroupListContract {
    interface View extends BaseView {
        void onSuccess(List<WordGroup> list);

        void loadWrongWordSuccess(List<SPWord> wordList);

    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
