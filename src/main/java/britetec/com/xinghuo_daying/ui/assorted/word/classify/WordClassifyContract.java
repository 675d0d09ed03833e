/*
 * The category screen's view receives the category list, and its presenter exposes loadWorlds to
 * fetch it.
 */
package britetec.com.xinghuo_daying.ui.assorted.word.classify;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.WordClassify;

interface WordClassifyContract {
    interface View extends BaseView {
        void dataResponse(List<WordClassify> list);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadWorlds();
    }
}
