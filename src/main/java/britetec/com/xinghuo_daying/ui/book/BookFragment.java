/*
 * Shows a paged list of books, filtered by category tabs and a child-category spinner, plus a
 * popup shown once per popup id. onResume calls loadType while no tabs exist; bookType builds the
 * tabs, and a tab or spinner pick sets type and calls loadBook, whose page arrives in success,
 * while scrolling to the end calls loadMore and the page is appended by loadMore(List). When
 * SpUtil.getSectionCode() is 3 the tab bar is hidden and the unfiltered loadBook() and
 * loadMore(offset) variants are used. EventBus strings trigger the popup request and reloads, so
 * the fragment registers in onCreate and unregisters in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.book;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinoro.aspect.Login;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.databinding.FragmentBookBinding;
import britetec.com.xinghuo_daying.model.Book;
import britetec.com.xinghuo_daying.model.BookType;
import britetec.com.xinghuo_daying.model.giftpacks.PopupBean;
import britetec.com.xinghuo_daying.ui.book.adapter.SpinnerAdapter;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailActivity;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;
import britetec.com.xinghuo_daying.utils.DeviceUtil;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.ItemDecoration;

public class BookFragment extends BaseFragment<BookPresenter, FragmentBookBinding> implements BookContract.View {

    /**
     * Children of the category last passed to initSpinner; backs spinnerAdapter.
     */
    private List<BookType> list;

    /**
     * Makes the popup request go out only on the first "popupWindow_book" event this instance
     * receives.
     */
    private Boolean isFirst=true;

    private BaseQuickAdapter<Book, DataBindingViewHolder> mAdapter;

    /**
     * Top-level categories from bookType; tab i matches bookTypes.get(i), which the tab listener
     * and item click rely on.
     */
    private List<BookType> bookTypes;

    /**
     * Category id for filtered loads, taken from a tab tag or a spinner child id; starts null.
     */
    private String type;

    /**
     * Total reported with the first page; once the adapter holds that many items, load-more is
     * ended.
     */
    private int mTotal;

    private int sPosition;

    private SpinnerAdapter spinnerAdapter;

    /**
     * Replaced by each initPopWindow call; dismissed on pause, on the popup event and by the close
     * image.
     */
    private PopupWindow popupWindow; //单例弹出框

    private PopupBean popupBean;//获取弹窗实体类

    /**
     * Last first page received; with section code 3, a null or empty value makes onResume reload.
     */
    private List<Book> bookList;

    /**
     * Text of the last selected tab, reported in both section analytics events.
     */
    private String tabName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; refresh receives posted strings on the main thread.
        EventBus.getDefault().register(this);
    }
    /**
     * 登陆后跳转到购物车
     */
    @Login
    public void car(View v) {
            TRouter.go("shoppingCart");
    }

    @Override
    public void initView() {
        mViewBinding.setHandler(this);
        mViewBinding.rvBook.setHasFixedSize(true);
        mViewBinding.rvBook.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.refresh.setColorSchemeColors(0xFF17C8CE);
        // The reference is not kept, so any effect on rvBook comes from the constructor.
        new ItemDecoration(getContext(), mViewBinding.rvBook);
        mAdapter = new BaseQuickAdapter<Book, DataBindingViewHolder>(R.layout.item_book) {
            @Override
            protected void convert(DataBindingViewHolder helper, Book item) {
                helper.setData(item);
                TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
                // OR-ing keeps the paint's existing flags; re-binding a recycled view just sets
                // the same bit again.
                tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        };
        mViewBinding.rvBook.setAdapter(mAdapter);

        // With section code 3 there are no category tabs and books load unfiltered.
        if (SpUtil.getSectionCode() == 3) {
            mViewBinding.tlBook.setVisibility(View.GONE);
        }
        initEvent();
    }

    /**
     * "popupWindow_book" requests popup data once and hides a showing popup; "levelChange" reloads
     * through notifySectionCodeChange; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String tab) {
        if (tab.equals("popupWindow_book")) {
            if (isFirst) {
                mPresenter.loadPopup(3);//获取弹窗
                isFirst = false;
                }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                }
        //上级身份发生改变
            }else if ("levelChange".equals(tab)) {
              notifySectionCodeChange();
                }
    }

    /**
     * Rebuilds the spinner for that tab's children and opens it at once, so the load waits for a
     * child pick.
     */
    private void spinnerShow(int position) {
        initSpinner(position);
        mViewBinding.bookSpinner.performClick();
    }

    private void initEvent() {
        // Pull-to-refresh reloads the current category; in section code 3 the indicator is also
        // cleared here rather than only in success.
        mViewBinding.refresh.setOnRefreshListener(() -> {
            if (SpUtil.getSectionCode() != 3) {
                mPresenter.loadBook(type);
            } else {
                mPresenter.loadBook();
                if (mViewBinding.refresh.isRefreshing()) {
                    mViewBinding.refresh.setRefreshing(false);
                }
            }
        });

        if (SpUtil.getSectionCode() != 3) {
            mViewBinding.tlBook.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // bookType tags every tab with its category id, so an untagged tab is skipped.
                    if (tab.getTag() == null) {
                        return;
                    }
                    type = (String) tab.getTag();
                    tabName = (String) tab.getText();
                    sensorsSection();
                    // A tab with children opens the spinner instead of loading; initSpinner's
                    // listener does the load.
                    if (bookTypes.get(tab.getPosition()).getChildList() != null && bookTypes.get(tab.getPosition()).getChildList().size() > 0) {
                        spinnerShow(tab.getPosition());
                    } else {
                        mPresenter.loadBook(type);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting a tab with children reopens its spinner so another child can be
                    // picked; a childless tab does nothing.
                    if (bookTypes.get(tab.getPosition()).getChildList() != null && bookTypes.get(tab.getPosition()).getChildList().size() > 0) {
                        spinnerShow(tab.getPosition());
                    }
                }
            });
        } else {
            // No tabs in this mode, so the first page is requested directly.
            mPresenter.loadBook();
        }

        mAdapter.setOnLoadMoreListener(this::loadMore, mViewBinding.rvBook);

        // Removing first keeps the listener from being attached twice; the field initializer has
        // already run, so it is non-null here.
        mViewBinding.rvBook.removeOnItemTouchListener(onItemClickListener);
        mViewBinding.rvBook.addOnItemTouchListener(onItemClickListener);
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Names stay empty in section code 3; otherwise they come from the selected tab and,
            // if it has children, the spinner's selected child.
            String firstLevel = "";
            String secondLevel = "";
            if (SpUtil.getSectionCode() != 3) {
                BookType first = bookTypes.get(mViewBinding.tlBook.getSelectedTabPosition());
                firstLevel = first.getName();
                if (first.getChildList() != null && !first.getChildList().isEmpty()) {
                    // Assumes the spinner holds this tab's children, as set by initSpinner, so its
                    // position indexes the same list.
                    BookType second = first.getChildList().get(mViewBinding.bookSpinner.getSelectedItemPosition());
                    secondLevel = second.getName();
                }
            }
            sensorsTrackBook(mAdapter.getData().get(position), firstLevel, secondLevel);
            sensorsSectionDetail();
            String productId = mAdapter.getData().get(position).getProductId();
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("productId", productId);
            extras.put("firstLevel", firstLevel);
            extras.put("secondLevel", secondLevel);
            // Routes by the detail activity's simple class name, passing the product id and both
            // category names.
            TRouter.go(ProductDetailActivity.class.getSimpleName(), extras);
        }
    };

    /**
     * Sends the viewDetailPage analytics event with the book's id, name, both prices, getPresss
     * value and the category names; a JSONException only prints its stack trace.
     */
    private void sensorsTrackBook(Book bookDetail, String firstLevel, String secondLevel) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("viewDetailType", "图书");
            properties.put("viewDetailId", bookDetail.getId());
            properties.put("viewDetailName", bookDetail.getName());
            properties.put("viewDetailOriginalPrice", Double.valueOf(bookDetail.getOriginalPrice()));
            properties.put("viewDetailPresentPrice", Double.valueOf(bookDetail.getCurrentPrice()));
            properties.put("viewDetailFirstLevel", firstLevel);
            properties.put("viewDetailSecondLevel", secondLevel);
            properties.put("viewDetailPresss", bookDetail.getPresss());
            properties.put("viewDetailChargeType", "付费");
            SensorsUtils.sensorsTrack("viewDetailPage", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the category list, answered in bookType; skipped in section code 3.
     */
    private void initData() {
        if (SpUtil.getSectionCode() != 3) {
            mPresenter.loadType();
        }
    }

    /**
     * Passes the number of items already shown, e.g. 20 loaded items gives 20; posting runs the
     * request in a later UI message instead of inside the adapter's callback.
     */
    private void loadMore() {

        mViewBinding.rvBook.post(() -> {
            if (SpUtil.getSectionCode() != 3) {
                mPresenter.loadMore(type, mAdapter.getData().size());
            } else {
                mPresenter.loadMore(mAdapter.getData().size());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Booke","执行Onresumen");
        if (SpUtil.getSectionCode() != 3) {
            // Categories are fetched only while no tabs exist, so returning to the screen keeps
            // the built tabs.
            if(mViewBinding.tlBook.getTabCount()== 0){
                initData();
            }
        } else if (bookList == null || bookList.size() == 0) {
            mPresenter.loadBook();
        }
    }

    @Override
    public void showPopup(PopupBean list) {
         popupBean = list; //获取弹窗
        //获取本地存储的数据，如果不等于存储的数据则重新存储
        String book =SpUtil.getBook();
        if(popupBean!=null&&!book.equals(popupBean.getId())){
            initPopWindow();
            SpUtil.putBook(popupBean.getId());//存储
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // "ignore" only suppresses the toast; the refresh indicator and a pending load-more are
        // still reset so the user can retry.
        if (!"ignore".equals(errMsg)) {
            ToastUtil.show(errMsg);
        }
        if (mViewBinding.refresh.isRefreshing()) {
            mViewBinding.refresh.setRefreshing(false);
        }
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void bookType(BaseModel<BookType> data) {
        // bookTypes is assigned before tabs are added, because adding the first tab selects it and
        // fires onTabSelected, which indexes bookTypes; for the same reason text and tag are set
        // before addTab.
        bookTypes = data.data;
        // More than 3 categories scroll; 3 or fewer share the bar's width.
        mViewBinding.tlBook.setTabMode(bookTypes.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        mViewBinding.tlBook.removeAllTabs();
        int position = 0;
        for (int i = 0; i < bookTypes.size(); i++) {
            TabLayout.Tab tab = mViewBinding.tlBook.newTab();
            BookType bookType = bookTypes.get(i);
            tab.setText(bookType.getName());
            tab.setTag(bookType.getId());
            mViewBinding.tlBook.addTab(tab);
            // Leaves position at the last category with children, or 0 if none has any.
            if (bookType.getChildList() != null && bookType.getChildList().size() > 0) {
                position = i;
            }
        }
        // initSpinner indexes bookTypes, so it needs at least one category.
        if (!bookTypes.isEmpty()) {
            initSpinner(position);
        }
    }

    /**
     * Replaces the list with a first page; e.g. a total of 15 with 15 returned ends load-more at
     * once, while 15 of 40 keeps it enabled.
     */
    @Override
    public void success(BaseModel<Book> data) {
        mTotal = data.total;
        bookList = data.data;
        mAdapter.setNewData(data.data);
        if (data.data.size() > 0) {
            mViewBinding.rvBook.scrollToPosition(0);
        }
        if (mViewBinding.refresh.isRefreshing()) {
            mViewBinding.refresh.setRefreshing(false);
        }
        if (mAdapter.getData().size() >= mTotal) {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Appends a further page and ends paging once the adapter holds mTotal items, e.g. 20 plus 20
     * of 40.
     */
    @Override
    public void loadMore(List<Book> data) {
        mAdapter.addData(data);
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
        if (mAdapter.getData().size() >= mTotal) {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Sizes the drop-down to one tab's width, e.g. a 1080-px bar with 4 tabs gives 270 px, and
     * opens it just below the tab bar; a child pick sets type to its id, loads it and closes the
     * drop-down.
     */
    private void initSpinner(final int position) {
        mViewBinding.bookSpinner.setLayoutMode(1);
        mViewBinding.bookSpinner.setGravity(Gravity.CENTER);
        mViewBinding.bookSpinner.setDropDownWidth((mViewBinding.tlBook.getRight() - mViewBinding.tlBook.getLeft())
                / mViewBinding.tlBook.getTabCount());
        list = bookTypes.get(position).getChildList();
        spinnerAdapter = new SpinnerAdapter(list);
        mViewBinding.bookSpinner.setAdapter(spinnerAdapter);
        mViewBinding.bookSpinner.setDropDownVerticalOffset(mViewBinding.tlBook.getHeight());
        spinnerAdapter.setListener((pos, id) -> {
            type = id;
            mPresenter.loadBook(type);
            mViewBinding.bookSpinner.popDismiss();
        });
    }

    /**
     * Builds a centred "销量排行" label with a drawable on both sides; the 20 dp padding is converted
     * to pixels for this device.
     */
    public View getHeaderView() {
        TextView headerLayout = new TextView(getContext());
        headerLayout.setText("销量排行");
        headerLayout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_center_line, 0, R.drawable.bg_center_line, 0);
        int padding = (int) DeviceUtil.dp2px(getContext(), 20);
        headerLayout.setPadding(padding, padding, padding, padding);
        headerLayout.setTextColor(Color.parseColor("#333333"));
        headerLayout.setTextSize(12);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setCompoundDrawablePadding(30);
        return headerLayout;
    }

    //发送分组code改变后图书的业务
    public void notifySectionCodeChange() {
        // Without tabs the categories are fetched first; otherwise the current category reloads.
        if (mViewBinding.tlBook.getTabCount() == 0){
            initData();
        }else{
            mPresenter.loadBook(type);
        }
    }

    /**
     * Builds a new popup each call, shows it centred over the fragment root, loads popupBean's
     * image and sends both image clicks to popupClick; popupBean must already be set, as showPopup
     * does.
     */
    public void initPopWindow(){
       View popupView = getActivity().getLayoutInflater().inflate(R.layout.ppw_popup, null);
       SimpleDraweeView ivPopup = popupView.findViewById(R.id.iv_ppw_popup);
       ImageView ivClose = popupView.findViewById(R.id.iv_ppw_close);

       popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View rootview = mViewBinding.getRoot();
        // The background drawable, with outside-touchable and focusable, lets a touch outside or
        // back dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // The extra VdsAgent call runs only when its isRightClass check passes for
        // PopupWindow.showAtLocation.
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation(popupWindow, rootview, Gravity.CENTER, 0, 0);
        }
        //设置SimpleDraweeView
        ivPopup.setImageURI(popupBean.getImg());
        ivPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupClick(ivPopup);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupClick(ivClose);
            }
        });
    }


    /**
     * The close image only dismisses; the main image acts on popupBean's jump type, "2" opening a
     * web view with its title and url, "3" to "10" posting a navigation string, with "7" and "8"
     * posting the same one, then dismisses; any other jump type just dismisses.
     */
    public void popupClick(View v){

        switch (v.getId()){
            case R.id.iv_ppw_close:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                break;
            case R.id.iv_ppw_popup:
                switch (popupBean.getJumpType()){
                    case "2":
                        //进入URL逻辑
                        TRouter.go("progress_web_view", Ext.EXT.create()
                                .append("title", popupBean.getTitle())
                                .put("url", popupBean.getUrl()));
                        break;
                    case "3":
                        //首页
                        EventBus.getDefault().post("home");
                        break;
                    case "4":
                        EventBus.getDefault().post("netclass-4");
                        break;
                    case "5":
                        EventBus.getDefault().post("netclass-5");
                        break;
                    case "6":
                        EventBus.getDefault().post("netclass-6");
                        break;
                    case "7":
                        EventBus.getDefault().post("commuity");
                        break;
                    case "8":
                        EventBus.getDefault().post("commuity");
                        break;
                    case "9":
                        //图书
                        EventBus.getDefault().post("book");
                        break;
                    case "10":
                        //我的
                        EventBus.getDefault().post("mine");
                        break;

                }
                popupWindow.dismiss();
                break;
        }
    }
    //图书Tab点击
    private void sensorsSection() {
        try {
            // The tab text serves as both section name and second level; JSON errors are only
            // logged.
            JSONObject properties = new JSONObject();
            properties.put("sectionName", tabName);
            properties.put("sectionFirstLevel", "图书");
            properties.put("sectionSecondLevel", tabName);
            SensorsUtils.sensorsTrack("sectionClick", properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());

        }
    }

    //图书详情
    private void sensorsSectionDetail() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("sectionName", "图书详情");
            properties.put("sectionFirstLevel", "图书");
            // org.json drops the key when tabName is still null, as in section code 3.
            properties.put("sectionSecondLevel", tabName);
            properties.put("sectionThirdLevel", "图书详情");
            SensorsUtils.sensorsTrack("sectionClick", properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Keeps the popup from staying on screen once the fragment is no longer in the foreground.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
