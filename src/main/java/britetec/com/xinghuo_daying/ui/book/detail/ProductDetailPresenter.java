/*
 * Presenter for the product detail screen. Each method starts one ApiFactory request, adds its
 * subscription to mCompositeSubscription, and routes the result to a matching View callback.
 * Errors go to mView.onError with a fixed code: 0 for detail, 1 for comments, 2 for more comments,
 * 3 for favorites, 4 for the cart count, 5 for add to cart, 6 for share and 9 for order
 * confirmation. Coupon drawing is the exception, since its errors only show a toast. Favorites
 * updates the ProductDetail object itself instead of calling the view.
 */
package britetec.com.xinghuo_daying.ui.book.detail;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.Coupons;
import britetec.com.xinghuo_daying.model.ProductDetail;
import britetec.com.xinghuo_daying.model.RequestCoupons;
import britetec.com.xinghuo_daying.model.RequestFavorites;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.RequestShoppingCar;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class ProductDetailPresenter extends ProductDetailContract.Presenter {

    @Override
    public void onAttached() {
    }

    /**
     * 获取详情
     *
     * @param productId
     */
    void loadDetail(String productId) {
        mCompositeSubscription.add(ApiFactory.getProductDetail(productId, 2)
                .subscribe(productInfo -> mView.detail(productInfo), throwable -> mView.onError(0, throwable.getMessage())));
    }

    /**
     * 获取商品评论
     *
     * @param productId
     */
    void loadComment(String productId) {
        // The first comment page is page 0, and the whole response model goes to the view.
        // loadMore passes only its data list.
        mCompositeSubscription.add(ApiFactory.getEvaluates(productId, 0)
                .subscribe(evaluates -> mView.loadComment(evaluates), throwable -> mView.onError(1, throwable.getMessage())));
    }

    void loadMore(String productId, int page) {

        mCompositeSubscription.add(ApiFactory.getEvaluates(productId, page)
                .subscribe(evaluates -> mView.loadMoreComment(evaluates.data), throwable -> mView.onError(2, throwable.getMessage())));
    }

    /**
     * 收藏
     *
     * @param ProductDetail
     */
    void favorites(ProductDetail ProductDetail) {
        RequestFavorites favorites = new RequestFavorites();
        favorites.setTargetId(ProductDetail.getId());
        favorites.setType("2");
        // The selected flag picks the action: unselected means add, selected means remove. The
        // flag flips only after the server call succeeds, so a failed call leaves it as it was.
        // The view gets no callback on success.
        if (!ProductDetail.isSelected()) {
            mCompositeSubscription.add(ApiFactory.addFavorities(favorites)
                    .subscribe(responseBody -> ProductDetail.setSelected(true), throwable -> mView.onError(3, throwable.getMessage())));
        } else {
            // The remove request takes a list, so the single favorite is wrapped in a one-item
            // list.
            List<RequestFavorites> list = new ArrayList<>();
            list.add(favorites);
            mCompositeSubscription.add(ApiFactory.removeFavorities(list)
                    .subscribe(responseBody -> ProductDetail.setSelected(false),
                            throwable -> mView.onError(3, throwable.getMessage())));
        }
    }

    /**
     * 获取购物车数量
     */
    void loadCartNum() {
        mCompositeSubscription.add(ApiFactory.getCarNum()
                .subscribe(responseCarNum -> mView.cartNum(responseCarNum), throwable -> mView.onError(4, throwable.getMessage())));

    }

    /**
     * 加入购物车
     *
     * @param car
     */
    void addCart(RequestShoppingCar car) {
        mCompositeSubscription.add(ApiFactory.addShoppingCar(car)
                .subscribe(responseBody -> mView.addCart(), throwable -> mView.onError(5, throwable.getMessage())));
    }

    void share(RequestShare requestShare) {
        mCompositeSubscription.add(ApiFactory.share(requestShare)
                .subscribe(s -> mView.share(s.getUrl()), throwable -> mView.onError(6, throwable.getMessage())));
    }

    public void drawCoupons(Coupons coupons) {
        // The view receives both the coupon that was tapped and the list the server returns, and
        // uses them to refresh its list. Failures show a toast and do not go to onError.
        mCompositeSubscription.add(ApiFactory.drawCoupons(new RequestCoupons(2, coupons.getGainSceneId()))
                .subscribe(data -> mView.draw(coupons, data), throwable -> ToastUtil.show(throwable.getMessage())));
    }

    void confirmOrder(RequestOrder requestOrder) {
        mCompositeSubscription.add(ApiFactory.confirmOrder(requestOrder)
                .subscribe(s -> mView.success(s), throwable -> mView.onError(9, throwable.getMessage())));
    }

}
