/*
 * MVP contract for the word-book screen: a presenter base bound to a view that receives the
 * fetched catalog list.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.PmWordBookEntity;

public interface PmWordBooksConstract {
    abstract class Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
        /**
         * Called with the full list of top-level word books when the fetch succeeds.
         */
        void getWordCatalogs(List<PmWordBookEntity> data);
    }
}
