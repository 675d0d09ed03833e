/*
 * Pairs the caption list view's callback, which takes the loaded captions, with a presenter that
 * loads captions for a paper id.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.list;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.CaptionList;

interface CaptionListContract {
    interface View extends BaseView {
        void dataResponse(List<CaptionList> data);
    }
    abstract class Presenter extends BasePresenter<View> {
        abstract void loadCaptionData(String paperId);
    }
}
