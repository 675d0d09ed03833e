/*
 * Pairs the listening screen with its presenter: the view receives a fetched word, and the
 * presenter loads one by id.
 */
package britetec.com.xinghuo_daying.ui.scan.listener;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ListenWorld;

interface ScanListenerContract {
    interface View extends BaseView {
        void wordResponse(ListenWorld word);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadWord(String wordId);
    }
}
