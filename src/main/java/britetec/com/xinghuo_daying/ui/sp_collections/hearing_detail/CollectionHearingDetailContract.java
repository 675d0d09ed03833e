/*
 * Declares the view callback that receives the loaded detail and the presenter's collect and
 * uncollect operations. The activity implements View and the presenter extends Presenter;
 * loadDetail is declared only on the concrete presenter.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.hearing_detail;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.model.SpecialDetail;

 interface CollectionHearingDetailContract {
    interface View extends BaseView {
        void loadDetailSuccess(SpecialDetail spDetail);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void postCollect(SPPostCollect collect);
        abstract void deleteCollect(String type,String id);
    }
}
