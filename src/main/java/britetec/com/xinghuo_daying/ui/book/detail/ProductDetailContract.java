/*
 * Contract between the product detail screen and its presenter. View declares the callbacks the
 * presenter sends results through: the product, comments, a share link, the cart count,
 * add-to-cart, order confirmation and coupon draws. Presenter fixes BasePresenter to that View
 * type.
 */
package britetec.com.xinghuo_daying.ui.book.detail;

import java.util.List;

import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.Coupons;
import britetec.com.xinghuo_daying.model.ProductDetail;
import britetec.com.xinghuo_daying.model.ProductEvaluation;
import britetec.com.xinghuo_daying.model.ResponseCarNum;

interface ProductDetailContract {
    /**
     * Failures are not declared here. ProductDetailPresenter reports them through onError, which
     * this View gets from BaseView, with a numeric code for each request.
     */
    interface View extends BaseView {

        /**
         * 获取商品详情
         *
         * @param productInfo
         */
        void detail(ProductDetail productInfo);

        /**
         * 获取商品评论
         *
         * @param evaluates
         */
        void loadComment(BaseModel<ProductEvaluation> evaluates);

        /**
         * 获取更多评论
         *
         * @param evaluates
         */
        void loadMoreComment(List<ProductEvaluation> evaluates);

        /**
         * 分享链接
         *
         * @param url
         */
        void share(String url);

        /**
         * 购物车数量
         *
         * @param num
         */
        void cartNum(ResponseCarNum num);

        /**
         * 加入购物车成功
         */
        void addCart();

        /**
         * 成功返回订单号
         *
         * @param order
         */
        void success(ConfirmOrder order);

        /**
         * 优惠券领取成功后刷新列表
         * @param coupons
         * @param data
         */
        void draw(Coupons coupons, List<Coupons> data);
    }

    /**
     * Empty on purpose; it only binds the generic type so that the presenter's mView is a
     * ProductDetailContract.View.
     */
    abstract class Presenter extends BasePresenter<ProductDetailContract.View> {

    }
}
