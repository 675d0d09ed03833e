/*
 * Pairs the paper-selection screen with its presenter. The view receives the flattened catalog and
 * a selection acknowledgement, while the presenter loads papers and submits a chosen id.
 */
package britetec.com.xinghuo_daying.ui.assorted.paper;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.PaperType;

interface PaperSelectContract {
    interface View extends BaseView {
        void paperResponse(List<PaperType> _totalList);
        void putSuccess();
    }
    abstract class Presenter extends BasePresenter<View>{
        abstract void loadPapers();
        abstract void selectPaper(String id);
    }
}
