/*
 * Declares the caption detail contract: the presenter starts the word lookup and the vocabulary
 * add, and results return through wordResponse, addResponse or onError.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.detail;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ListenWorld;

/**
 * 原文显示
 */
interface CaptionDetailContract {

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 加载单词
         */
        abstract void loadWord(String word);

        /**
         * 添加生词
         */
        abstract void addNews(String id);
    }

    /**
     * Callbacks the presenter invokes when each request completes.
     */
    interface View extends BaseView {

        void wordResponse(ListenWorld world);

        void addResponse();
    }
}
