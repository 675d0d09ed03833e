/*
 * Defines the MVP pair for the single-question detail screen: the presenter hands a SpecialDetail
 * to the view through loadDetailSuccess, and the view asks the presenter to uncollect by type and
 * id.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.write_trans_detail;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SpecialDetail;

/**
 * 描述：收藏书面表达/翻译Contract
 */
interface CollectionWriteTransContract {
    interface View extends BaseView{
        void loadDetailSuccess(SpecialDetail detail);
    }
    abstract class Presenter extends BasePresenter<View>{
        abstract void deleteCollect(String type,String id);
    }
}
