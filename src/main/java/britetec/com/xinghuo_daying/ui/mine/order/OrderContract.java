/*
 * Declares the callbacks that OrderActivity implements and an abstract presenter bound to that
 * View type. Results come back per row, by the adapter position given in the request.
 */
package britetec.com.xinghuo_daying.ui.mine.order;

import java.util.List;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Order;
import britetec.com.xinghuo_daying.model.ReturnEntity;

interface OrderContract {

    interface View extends BaseView {
        void refresh(BaseModel<Order> orders);
        void loadMore(List<Order> orders);
        void onError(String message);
        void deleteOrder(int position);
        void cancelOrder(int position);
        void confirm(int position);
        /**
         * Receives the submitted logistics entry so that the row can show it without a reload.
         */
        void returnOrder(int position, ReturnEntity entity);
    }


    abstract class Presenter extends BasePresenter<View> {

    }
}
