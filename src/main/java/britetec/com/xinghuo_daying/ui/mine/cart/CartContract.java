/*
 * Contract between the cart screen and its presenter: the view receives the first cart page with
 * its total, further pages, the confirmed order, and a delete reply carrying the position sent
 * with the request.
 */
package britetec.com.xinghuo_daying.ui.mine.cart;

import java.util.List;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.ResponseShoppingCar;

interface CartContract {

    interface View extends BaseView {

        void loadMore(List<ResponseShoppingCar> data);

        void loadCar(BaseModel<ResponseShoppingCar> model);

        void success(ConfirmOrder confirmOrder);

        void delete(int position);
    }

    abstract class Presenter extends BasePresenter<CartContract.View> {

    }
}
