/*
 * Defines the list screen's view and presenter. The presenter loads pages and removes words, and
 * the view gets each result back tagged with the request-type code it was started with.
 */
package britetec.com.xinghuo_daying.ui.assorted.word.list;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.NewWord;

interface WorldListContract {

    interface View extends BaseView {

        void dataResponse(int type, List<NewWord> data);

        void onError(int type, String msg);

        /**
         * The position is the one that was passed to removeWords.
         */
        void removeSuccess(int type, int position);
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void loadWorlds(int type, String classifyId, int offset);

        abstract void removeWords(String wordId, int position);
    }
}
