/*
 * Pairs view callbacks with presenter requests: writing pages, a writing detail and gift paper
 * catalogs are fetched, and each result comes back through its own callback.
 */
package britetec.com.xinghuo_daying.ui.scan.list;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ScanList;

interface ScanListContract {
    interface View extends BaseView {
        void loadWriteSuccess(BaseModel<ScanList> result);

        void loadPaperSuccess(BaseModel<ScanList> result);

        void loadDetailSuccess(ScanList result);
    }

    abstract class Presenter extends BasePresenter<View> {
        // 加载写作数据
        abstract void loadWriteTrans(int index, int offset, String qrCode);

        // 加载详写作
        abstract void loadWriteDetail(String id);

        // 加载试卷赠品
        abstract void loadpaperCatalog(String id, int offset);
    }
}
