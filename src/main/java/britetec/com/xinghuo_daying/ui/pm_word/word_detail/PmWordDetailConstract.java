/*
 * Empty MVP contract for the word-detail screen: its view and presenter add nothing to their
 * bases.
 */
package britetec.com.xinghuo_daying.ui.pm_word.word_detail;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

public interface PmWordDetailConstract {
    interface View extends BaseView {

    }
    abstract class Presenter extends BasePresenter<View> {

    }
}
