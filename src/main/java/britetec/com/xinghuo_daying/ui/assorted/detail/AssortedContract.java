/*
 * Pairs the hub's presenter and view: the presenter's loadSelectedPaper fetches the current paper
 * and delivers it to the view's paperResponse.
 */
package britetec.com.xinghuo_daying.ui.assorted.detail;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SelectedPaper;

interface AssortedContract {

    abstract class Presenter extends BasePresenter<AssortedContract.View> {

        /**
         * 当前选择的试卷
         */
        abstract void loadSelectedPaper();

    }

    interface View extends BaseView {
        void paperResponse(SelectedPaper bean);
    }

}
