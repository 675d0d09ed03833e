/*
 * Pairs the screen's view, which receives the loaded questions through loadListSuccess, with a
 * presenter bound to that view type.
 */
package britetec.com.xinghuo_daying.ui.sp_write_trans;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SPQuestions;

interface SPWriteTransContract {

    interface View extends BaseView {
        void loadListSuccess(List<SPQuestions> questionsList);
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
