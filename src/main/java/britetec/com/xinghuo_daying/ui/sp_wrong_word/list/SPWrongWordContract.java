/*
 * MVP contract for the wrong-word list: the view receives the fetched words through
 * loadWrongWordSuccess, and the presenter is bound to that view.
 */
package britetec.com.xinghuo_daying.ui.sp_wrong_word.list;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SPWord;

interface SPWrongWordContract {

    interface View extends BaseView {

        void loadWrongWordSuccess(List<SPWord> list);
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
