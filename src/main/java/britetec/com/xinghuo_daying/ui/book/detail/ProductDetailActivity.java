/*
 * Shows one product's detail screen as a single list: a header with a banner, prices and claimable
 * coupons, one body row that renders the HTML description in a WebView, and a footer with paged
 * reviews. initView builds the adapter and links the three tabs to those list positions. initData
 * asks the presenter for the detail. detail() then fills every section and only afterwards
 * requests the reviews. Other presenter callbacks update the cart badge and open the share, coupon
 * and order-confirmation screens. The fields isClick, isScroll and mPosition are shared between
 * tab selection and list scrolling so that neither keeps re-triggering the other.
 */
package britetec.com.xinghuo_daying.ui.book.detail;

import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import ezy.ui.view.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.ActivityProductDetailBinding;
import britetec.com.xinghuo_daying.databinding.ItemBannerProductBinding;
import britetec.com.xinghuo_daying.databinding.LayoutFooterProductDetailBinding;
import britetec.com.xinghuo_daying.databinding.LayoutHeaderProductDetailBinding;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.Coupons;
import britetec.com.xinghuo_daying.model.ProductDetail;
import britetec.com.xinghuo_daying.model.ProductEvaluation;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.RequestShoppingCar;
import britetec.com.xinghuo_daying.model.ResponseCarNum;
import britetec.com.xinghuo_daying.ui.mine.coupons.NewCouponsActivity;
import britetec.com.xinghuo_daying.ui.mine.order.confrim.ConfirmOrderActivity;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.utils.UdeskUtils;
import britetec.com.xinghuo_daying.widget.ItemDecoration;

public class ProductDetailActivity extends BaseActivity<ProductDetailPresenter, ActivityProductDetailBinding> implements ProductDetailContract.View {
    /**
     * Used as the key for loading the detail, the first review page and each further review page.
     */
    @Extra("productId")
    public String productId;
    /**
     * firstLevel and secondLevel are read only when building the add-to-cart tracking payload.
     */
    @Extra("firstLevel")
    public String firstLevel;
    @Extra("secondLevel")
    public String secondLevel;
    /**
     * Tab indices are used directly as list positions: header 0, description 1, reviews footer 2.
     */
    private String[] tabs = {"商品", "详情", "评价"};
    private BaseQuickAdapter<Coupons, DataBindingViewHolder> mCouponsAdapter;
    private BaseQuickAdapter<ProductEvaluation, DataBindingViewHolder> mCommentAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * The position is an index into the coupon adapter's data, so the tapped coupon object is what
     * gets sent to the presenter.
     */
    private BaseQuickAdapter.OnItemChildClickListener onItemClickListener = (adapter, view, position) -> mPresenter.drawCoupons(mCouponsAdapter.getData().get(position));
    private LayoutHeaderProductDetailBinding mHeaderBinding;
    private LayoutFooterProductDetailBinding mFooterBinding;
    /**
     * Set when a tab selection is not caused by scrolling; when set, the WebView reaching full
     * progress scrolls again to mPosition.
     */
    private boolean isClick;
    /**
     * True from any scroll-state change until the list goes idle, so tab selections made by the
     * scroll listener do not scroll the list themselves.
     */
    private boolean isScroll;
    /**
     * Kept so that success() can forward the same request to the confirmation screen.
     */
    private RequestOrder order;
    /**
     * Total review count taken from the first page; further loading stops once the adapter holds
     * this many reviews.
     */
    private int mTotal = 0;
    private int mPosition;
    /**
     * Lets convert set up and load the WebView only on its first bind; later rebinds leave the
     * loaded page as it is.
     */
    private boolean isFirst = true;
    private ProductDetail mDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setInitialPrefetchItemCount(3);
        mViewBinding.rvBookDetail.setLayoutManager(layoutManager);
        new ItemDecoration(this, mViewBinding.rvBookDetail);
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_center_product_detail) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                if (isFirst) {
                    WebView webView = (WebView) helper.itemView;
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // Runs after the page finishes loading, when the img elements are
                            // already in the DOM.
                            imgReset(view);
                        }
                    });
                    // The description is an HTML string, so it is loaded as data with no base URL.
                    webView.loadDataWithBaseURL(null, item, "text/html", "UTF-8", null);
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            // The web content's height can change the layout after the first
                            // scroll, so the tapped position is scrolled to again once loading
                            // completes.
                            if (isClick && newProgress == 100) {
                                mViewBinding.rvBookDetail.scrollToPosition(mPosition);
                            }
                        }
                    });
                    isFirst = false;
                }
            }
        };
        mViewBinding.rvBookDetail.setAdapter(mAdapter);
        // The cart badge stays hidden until cartNum reports a positive count.
        mViewBinding.setShowNum(false);
        // Header and footer give the list its positions 0 and 2 around the single description row,
        // matching the three tabs.
        mAdapter.setHeaderView(getHeaderView());
        mAdapter.setFooterView(getFooterView());
        // Listeners are attached before the tabs are added, so when the first added tab is
        // selected automatically it reaches onTabSelected, with isScroll false, mPosition set to 0
        // and isClick set to true.
        initEvent();
        initTab();
    }


    /**
     * Injects a script that sets every img to 100% width and auto height, so pictures fit the
     * WebView width and keep their aspect ratio.
     */
    private void imgReset(WebView view) {
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i]; " +
                "      img.style.width = '100%'; " +
                "      img.style.height = 'auto';  " +
                " }" +
                "})()");
    }

    private void initEvent() {
        mViewBinding.tlBookDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Selections caused by the scroll listener are skipped here, so only other
                // selections move the list.
                if (!isScroll) {
                    isClick = true;
                    mPosition = tab.getPosition();
                    mViewBinding.rvBookDetail.scrollToPosition(mPosition);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewBinding.rvBookDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                isScroll = true;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first visible adapter position picks the tab. For example, when the
                    // reviews footer reaches the top, the position is 2 and the "评价" tab is
                    // selected.
                    int position = ((LinearLayoutManager) mViewBinding.rvBookDetail.getLayoutManager()).findFirstVisibleItemPosition();
                    if (position != mViewBinding.tlBookDetail.getSelectedTabPosition()) {
                        // select() fires onTabSelected while isScroll is still true, so the list
                        // is not scrolled again.
                        mViewBinding.tlBookDetail.getTabAt(position).select();
                    }
                    isScroll = false;
                }
            }
        });
    }

    private void initTab() {
        // Clearing first keeps a repeated call from adding the three tabs twice.
        mViewBinding.tlBookDetail.removeAllTabs();
        for (String title : tabs) {
            mViewBinding.tlBookDetail.addTab(mViewBinding.tlBookDetail.newTab().setText(title));
        }
    }

    @Override
    public void initData() {
        mPresenter.loadDetail(productId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge is refreshed when the user returns, for example from
        // the cart; logged-out users skip the request.
        if (SpUtil.isLogin()) {
            mPresenter.loadCartNum();
        }
    }

    public void onBackPressed(View view) {
        onBackPressed();
    }

    @Login
    public void share(View view) {
        // Sharing needs a loaded detail. The request carries the detail id, and the presenter
        // answers through share(String).
        if (mDetail == null) return;
        RequestShare requestShare = new RequestShare("6");
        requestShare.setContentId(mDetail.getId());
        mPresenter.share(requestShare);
    }

    @Login
    public void buy(View view) {
        if (mDetail == null) {
            return;
        } else {
            // The dialog returns the chosen cart entry. It is wrapped in a one-item list inside a
            // RequestOrder and stored in order before confirmation.
            BuyDialog dialog = new BuyDialog(this, car -> {
                order = new RequestOrder(2);
                ArrayList<RequestShoppingCar> list = new ArrayList<>();
                list.add(car);
                order.setProductList(list);
                mPresenter.confirmOrder(order);
            }, mDetail);
            dialog.show();
        }
    }

    @Login
    public void addCart(View view) {
        if (mDetail == null) {
            return;
        } else {
            BuyDialog dialog = new BuyDialog(this, car -> {
                // The tracking event is sent before the presenter call, so it is recorded whether
                // or not the add succeeds.
                sensorsTrackAddBookToCart(mDetail);
                mPresenter.addCart(car);
            }, mDetail);
            dialog.show();
        }
    }

    private View getHeaderView() {

        mHeaderBinding = LayoutHeaderProductDetailBinding.inflate(getLayoutInflater());
        // Adds the strike-through flag to the existing paint flags.
        mHeaderBinding.tvOriginalPrice.getPaint().setFlags(mHeaderBinding.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return mHeaderBinding.getRoot();
    }

    public View getFooterView() {
        mFooterBinding = LayoutFooterProductDetailBinding.inflate(getLayoutInflater());
        return mFooterBinding.getRoot();
    }

    @Override
    public void onError(int code, String error) {
        // Code 9 shows the server message. Any other error only marks a pending review page load
        // as failed, if one is running.
        if (code == 9) {
            ToastUtil.show(error);
        } else if (mCommentAdapter != null && mCommentAdapter.isLoading()) {
            mCommentAdapter.loadMoreFail();
        }
    }

    @Override
    public void success(ConfirmOrder confirmOrder) {
        // Passes both the server's confirmation and the request that produced it to the
        // confirmation screen.
        TRouter.go(ConfirmOrderActivity.class.getSimpleName(), Ext.EXT.create()
                .append("confirmOrder", confirmOrder)
                .put("requestOrder", order));
    }

    @Override
    public void detail(ProductDetail detail) {

        mDetail = detail;
        mViewBinding.setData(detail);
        mHeaderBinding.setData(detail);
        // Each banner entry is an image string bound into its own inflated item view.
        mHeaderBinding.bvProduct.setViewFactory(new BannerView.ViewFactory<String>() {
            @Override
            public View create(String data, int position, ViewGroup parent) {
                ItemBannerProductBinding binding = ItemBannerProductBinding.inflate(getLayoutInflater());
                binding.setData(data);
                return binding.getRoot();
            }
        });
        // The coupon list gets an adapter only when there are coupons; otherwise mCouponsAdapter
        // stays null.
        if ((detail.getCoupons() != null) && (detail.getCoupons().size() > 0)) {
            mHeaderBinding.rvBookDetailCoupons.setHasFixedSize(true);
            mHeaderBinding.rvBookDetailCoupons.clearFocus();
            // Turning off focus and nested scrolling keeps this inner list from taking focus or
            // scroll gestures from the outer list.
            mHeaderBinding.rvBookDetailCoupons.setFocusable(false);
            mHeaderBinding.rvBookDetailCoupons.setFocusableInTouchMode(false);
            mHeaderBinding.rvBookDetailCoupons.setNestedScrollingEnabled(false);
            mHeaderBinding.rvBookDetailCoupons.setLayoutManager(new LinearLayoutManager(this));
            mCouponsAdapter = new BaseQuickAdapter<Coupons, DataBindingViewHolder>(R.layout.item_book_coupons) {
                @Override
                protected void convert(DataBindingViewHolder helper, Coupons item) {
                    helper.addOnClickListener(R.id.tv_coupons);
                    helper.setData(item);
                }
            };
            mCouponsAdapter.setOnItemChildClickListener(onItemClickListener);
            mHeaderBinding.rvBookDetailCoupons.setAdapter(mCouponsAdapter);
            mCouponsAdapter.setNewData(detail.getCoupons());
        }
        mHeaderBinding.bvProduct.setDataList(detail.getContentImgs());
        mHeaderBinding.bvProduct.start();

        // A one-element list gives the body exactly one row, the HTML content that convert loads
        // into the WebView.
        List<String> list = new ArrayList<>();
        list.add(detail.getContent());
        mAdapter.setNewData(list);
        mFooterBinding.setData(detail);
        // Reviews are requested only after a detail has arrived, so the footer binding already
        // holds its data.
        mPresenter.loadComment(productId);
    }

    @Override
    public void loadComment(BaseModel<ProductEvaluation> model) {
        // For example, a total of 25 with 10 reviews in the first page leaves loading open, while
        // a total of 8 with 8 reviews ends it at once.
        mTotal = model.total;
        // With no reviews, no adapter is created, so mCommentAdapter stays null and
        // loadMoreComment and onError ignore it.
        if (model.total > 0) {
            mFooterBinding.rvBookDetailComment.setVisibility(View.VISIBLE);
            mFooterBinding.rvBookDetailComment.setHasFixedSize(true);
            mFooterBinding.rvBookDetailComment.setLayoutManager(new LinearLayoutManager(this));
            mCommentAdapter = new BaseQuickAdapter<ProductEvaluation, DataBindingViewHolder>(R.layout.item_product_comment, model.data) {
                @Override
                protected void convert(DataBindingViewHolder holder, ProductEvaluation item) {
                    holder.setData(item);
                }
            };
            mFooterBinding.rvBookDetailComment.setAdapter(mCommentAdapter);
            mCommentAdapter.setOnLoadMoreListener(() -> {
                // The current item count is used as the offset; with 10 reviews loaded, the next
                // request is loadMore(productId, 10).
                mFooterBinding.rvBookDetailComment.post(() -> mPresenter.loadMore(productId, mCommentAdapter.getData().size()));
            }, mFooterBinding.rvBookDetailComment);
            if (mCommentAdapter.getData().size() >= mTotal) {
                mCommentAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void loadMoreComment(List<ProductEvaluation> list) {
        if (mCommentAdapter != null) {
            mCommentAdapter.addData(list);
            // The load is marked complete only while one is in progress, and the end check then
            // runs on the updated count.
            if (mCommentAdapter.isLoading()) {
                mCommentAdapter.loadMoreComplete();
            }
            if (mCommentAdapter.getData().size() >= mTotal) {
                mCommentAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void cartNum(ResponseCarNum carNum) {
        // The badge is shown only for a positive count, and the count is turned into a string for
        // the binding.
        mViewBinding.setShowNum(carNum.getCartsNum() > 0);
        mViewBinding.setCartNum(carNum.getCartsNum() + "");
    }

    @Override
    public void addCart() {
        ToastUtil.show("添加购物车成功");
        // The badge is refreshed after a successful add so it shows the new cart count.
        mPresenter.loadCartNum();
    }

    @Override
    public void share(String shareLink) {
        // mDetail is present here because share(View) sends the request only when a detail is
        // loaded.
        ShareUtils.SHARE.share(this, mDetail.getName(), mDetail.getBrief(), mDetail.getCoverImg(), shareLink);
    }

    @Override
    public void draw(Coupons coupons, List<Coupons> list) {
        // Marks the claimed coupon object in place, then opens the coupon screen with the list the
        // presenter returned, with needBack set to false.
        coupons.setGain(true);
        ToastUtil.show("领取成功");
        TRouter.go(NewCouponsActivity.class.getSimpleName(), Ext.EXT.create().append("needBack", false).put("coupons", list));
    }

    @Login
    public void cart(View view) {
        TRouter.go("shoppingCart");
    }

    @Login
    public void service(View view) {
        UdeskUtils.openChatView(view.getContext());
    }

    //收藏
    public void collection(View view) {
        // Does nothing until a detail has been loaded.
        if (mDetail != null) {
            mPresenter.favorites(mDetail);
        }
    }

    private void sensorsTrackAddBookToCart(ProductDetail mDetail) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cartBookId", mDetail.getId());
            jsonObject.put("cartBookName", mDetail.getName());
            // Prices are converted to Float so they are stored as numbers in the tracking payload.
            jsonObject.put("cartBookOriginalPrice", Float.valueOf(mDetail.getOriginalPrice()));
            jsonObject.put("cartBookPresentPrice", Float.valueOf(mDetail.getPresentPrice()));
            jsonObject.put("cartBookFirstLevel", firstLevel);
            jsonObject.put("cartBookSecondLevel", secondLevel);
            jsonObject.put("cartBookPresss", mDetail.getPresss());
            SensorsUtils.sensorsTrack("addBookToCart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
