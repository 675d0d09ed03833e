/*
 * Contract for screens that load one group's words: the view gets the WordListEntity through
 * getWordsList and errors through onError.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.WordListEntity;

public interface PmWordListConstract {
    abstract class Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {
        void getWordsList(WordListEntity data);
    }
}
