/*
 * Sends the cart screen's requests through ApiFactory and hands each result to the view. loadCar
 * and loadMore fetch pages, changeCart saves a new product count, delete removes one entry and
 * confirmOrder submits an order. Each call adds its subscription to mCompositeSubscription,
 * inherited from the base presenter.
 */
package britetec.com.xinghuo_daying.ui.mine.cart;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RequestCar;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.RequestShoppingCar;
import britetec.com.xinghuo_daying.model.ResponseShoppingCar;

public class CartPresenter extends CartContract.Presenter {
    @Override
    public void onAttached() {

    }

    /**
     * Fetches from offset 0 and passes the whole response to the view, while loadMore passes only
     * the response's data list.
     */
    void loadCar() {
        mCompositeSubscription.add(ApiFactory.getShoppingCar(0)
                .subscribe(shoppingCar -> {
                    mView.loadCar(shoppingCar);
                }, e -> {
                    mView.onError(0, e.getMessage());
                }));
    }

    public void loadMore(int total) {
        // The argument is sent as the request's offset, the same position that loadCar sets to 0.
        mCompositeSubscription.add(ApiFactory.getShoppingCar(total)
                .subscribe(shoppingCar -> {
                    mView.loadMore(shoppingCar.data);
                }, e -> {
                    mView.onError(0, e.getMessage());
                }));
    }

    /**
     * The shopping-car id and the id are both filled from the same entry id, and the count is
     * copied from the entry as it stands.
     */
    void changeCart(ResponseShoppingCar responseShoppingCar) {
        RequestShoppingCar bean = new RequestShoppingCar();
        bean.setProductNum(responseShoppingCar.getProductNum());
        bean.setShoppingCarId(responseShoppingCar.getId());
        bean.setId(responseShoppingCar.getId());
        // Success is not passed to the view; a failure is shown and the cart is reloaded.
        mCompositeSubscription.add(ApiFactory.changeShoppingCar(bean).subscribe(response -> {

        }, e -> {
            mView.onError(1, e.getMessage());
            loadCar();
        }));
    }

    public void delete(String id, int position) {
        mCompositeSubscription.add(ApiFactory.removeShoppingCar(new RequestCar(id))
                .subscribe(response -> {
                    // Uses the position captured when delete was called, so the row leaves the
                    // view only after the server confirms the removal.
                    mView.delete(position);
            }, e -> {

        }));
    }

    void confirmOrder(RequestOrder requestOrder) {
        mCompositeSubscription.add(ApiFactory.confirmOrder(requestOrder)
                .subscribe(confirmOrder -> {
                    mView.success(confirmOrder);
                }, throwable -> {
                    // Code 1 is shown to the user (order and count failures); the list requests report 0.
                    mView.onError(1, throwable.getMessage());
                }));
    }
}
