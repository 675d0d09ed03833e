/*
 * Pairs the coupon screen's view callbacks with an abstract presenter base. The presenter pushes
 * the first page to refresh, further pages to loadMore, redeemed coupons to commit and failure
 * messages to onError(String).
 */
package britetec.com.xinghuo_daying.ui.mine.coupons;

import java.util.List;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Coupons;

interface CouponsContract {

    interface View extends BaseView {
        void refresh(BaseModel<Coupons> model);

        void commit(List<Coupons> data);

        void loadMore(List<Coupons> data);

        void onError(String message);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter() {

        }
    }
}
