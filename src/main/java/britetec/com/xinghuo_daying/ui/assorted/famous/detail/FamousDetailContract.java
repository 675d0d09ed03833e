/*
 * Declares the detail screen's MVP pair: the view receives loaded NetWorkList items or a share
 * result, and the presenter loads a list by detail id and sends share requests.
 */
package britetec.com.xinghuo_daying.ui.assorted.famous.detail;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.NetWorkList;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;

interface FamousDetailContract {
    interface View extends BaseView {
        void listResponse(List<NetWorkList> list);

        void shareSuccess(ResponseShare responseShare);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadList(String detailId);

        abstract void toShare(RequestShare share);
    }
}
