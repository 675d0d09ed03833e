/*
 * Defines the reading-detail screen's MVP pair: the presenter hands a loaded SpecialDetail to the
 * view through loadDetailSuccess, and the view asks the presenter to uncollect one question by
 * type and id.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.reading_detail;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SpecialDetail;

/**
 * 描述：收藏题目阅读精讲契约
 */
interface CollectionReadingContract {
    interface View extends BaseView {
        void loadDetailSuccess(SpecialDetail detail);
    }
    abstract class Presenter extends BasePresenter<View> {
        abstract void deleteCollect(String type,String id);
    }
}
