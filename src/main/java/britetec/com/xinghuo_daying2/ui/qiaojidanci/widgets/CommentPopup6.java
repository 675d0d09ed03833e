/*
 * Bottom popup that loads a word list through Fqjdctx8Presenter and shows it with CommonAdapter4,
 * marking the word whose relation key matches dancikey. onCreate binds the views, then wires
 * listeners on the adapter that findview creates, then attaches the presenter and fires the first
 * request. Results come back through the three Fqjdctx8View callbacks, which feed setData and the
 * empty view. mNextRequestPage is the shared paging state: setData advances it after each
 * delivered page, and retryData and the load-more listener request whatever page it holds. Tapping
 * a row closes the popup and, once it is gone, opens the detail screen.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.Ftk2Bean1;
import com.example.libxhnet.newapi.ibean.WordBean;
import com.example.libxhnet.newapi.ibean.WordListBeanB;
import com.example.libxhnet.newapi.ipresenter.Fqjdctx8Presenter;
import com.example.libxhnet.newapi.iview.Fqjdctx8View;
import com.pelvivel.appcommon.widgets.VerticalRecyclerView;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class CommentPopup6 extends BottomPopupView implements Fqjdctx8View {
    private ImageView closeIcon;
    private VerticalRecyclerView recyclerView;
    private List<WordBean> data;
    private CommonAdapter4 mAdapter1;
    private EmptyViewNewNew emptyview;
    /**
     * Default page size. donetwork overwrites it with 99 before the first request, and setData
     * compares each page's size against it to decide whether more pages may follow.
     */
    protected int PAGE_SIZE = 20;
    /**
     * One-based number of the next page to request.
     */
    protected int mNextRequestPage = 1;
    private Fqjdctx8Presenter presenter2;
    private Context context;
    private TextView titleText;
    /**
     * Sent unchanged with every request, together with dancikey.
     */
    private String cishukey = "";
    private String modeName;
    private String dancikey = "";
    private String type = "1";
    private WordBean bean1;
    private Ftk2Bean1 bean0;
    private int pos1 = 0;

    public CommentPopup6(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets modeName, which retryData reads to pick the title and test id. It
     * also sets context, which the row-click handler uses to start an activity.
     */
    public CommentPopup6(Context context, String modeName, String cishukey, String dancikey) {
        super(context);
        this.context = context;
        this.cishukey = cishukey;
        this.dancikey = dancikey;
        this.modeName = modeName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Order matters: onclick registers listeners on mAdapter1 and closeIcon, which findview
        // creates or looks up, and donetwork needs presenter2 to exist before it requests.
        findview();
        onclick();
        presenter2 = new Fqjdctx8Presenter();
        presenter2.onCreate(this);
        donetwork();

    }

    /**
     * Returns the adapter to a first-page state: the page counter goes back to 1, load-more is
     * switched off and the data is cleared. A null adapter is ignored and leaves the counter
     * unchanged.
     */
    public void init_adapter(BaseQuickAdapter baseQuickAdapter) {
        if (baseQuickAdapter == null) return;
        mNextRequestPage = 1;
        baseQuickAdapter.setEnableLoadMore(false);
        baseQuickAdapter.setNewData(null);
    }

    private void donetwork() {

        emptyview.loading();
        init_adapter(mAdapter1);
        // With 99 per page, a response of fewer than 99 words counts as the last page; for
        // example, 40 words on page 1 end loading after a single request.
        PAGE_SIZE = 99;
        mNextRequestPage = 1;
        retryData();

    }

    private void retryData() {
        // The test id stays "1" when modeName matches none of the three mode names, and the title
        // then keeps its layout text.
        String test_id = "1";
        if (modeName.equals("听写模式设置")) {
            titleText.setText("今日听写列表");
            test_id = "1";
        }
        if (modeName.equals("速刷模式设置")) {
            titleText.setText("今日速刷列表");
            test_id = "2";
        }
        if (modeName.equals("随身听模式设置")) {
            titleText.setText("今日随身听列表");
            test_id = "3";
        }
        // Page and size are sent as strings, and the answer arrives later in one of the OnFqjdctx8
        // callbacks.
        presenter2.get1(test_id, cishukey, dancikey, mNextRequestPage + "", PAGE_SIZE + "");
    }

    private void onclick() {

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Fires when the list reaches its end while load-more is enabled. It requests the page
        // number that setData has already advanced to.
        mAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                retryData();
                MyLogUtil.e("--geekyun--", "loadMore");
            }
        }, recyclerView);

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read by position from the adapter's current data, so it is the word
                // shown on screen.
                WordBean bean = mAdapter1.getData().get(position);
                bean1 = bean;
                // The detail screen starts only after the dismiss finishes. The MMKV keys written
                // first carry the mode name and the word's two keys to that screen, and the intent
                // names the screen by an action built from the app's package name.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        Intent wordlistAct = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcDetailAct1");
                        wordlistAct.putExtra("name", modeName);
                        wordlistAct.putExtra("rvitem", 1);
                        wordlistAct.putExtra("from", 0);
                        MmkvUtils.getInstance().set_common("我的-搜索列表", modeName);
                        MmkvUtils.getInstance().set_common("共同部分-key1", bean.getWordClassifyKey());
                        MmkvUtils.getInstance().set_common("共同部分-key2", bean.getClassifyCatalogRelationKey());
                        context.startActivity(wordlistAct);
                    }
                });
                switch (view.getId()) {
                    case R.id.btnDel2:
                        break;
                }
            }
        });

    }

    private void findview() {
        closeIcon = findViewById(R.id.ivr1);
        titleText = findViewById(R.id.tv154);
        emptyview = findViewById(R.id.empty_view1);
        recyclerView = findViewById(R.id.recyclerView);
        // Disabling change animations avoids the cross-fade when a row is rebound. The cast
        // assumes the RecyclerView's animator is a SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        emptyview.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
        // Retry re-requests the current mNextRequestPage rather than going back to page 1.
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                retryData();
            }
        });
        data = new ArrayList<>();
        mAdapter1 = new CommonAdapter4(dancikey);
        recyclerView.setAdapter(mAdapter1);
    }


    @Override
    protected void onShow() {
        super.onShow();
    }


    /**
     * Tears down the presenter when the popup closes.
     */
    @Override
    protected void onDismiss() {
        if (presenter2 != null) {
            presenter2.onDestory();
        }
    }



    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1f);
    }

    /**
     * Returns a new value on every call, taken from the current time in milliseconds.
     */
    @Override
    public String getIdentifier() {
        return System.currentTimeMillis() + "";
    }


    /**
     * Each response replaces the data field with a fresh list before handing it to setData, so a
     * later page appends only its own words. The page check here still sees the number of the page
     * just delivered, because setData increments it afterwards.
     */
    @Override
    public void OnFqjdctx8Success(Object bean) {
        emptyview.success();
        if (bean instanceof WordListBeanB) {
            WordListBeanB bean1 = (WordListBeanB) bean;
            data = new ArrayList<>();
            data.addAll(bean1.getWordList());
            if (mNextRequestPage == 1) {
                setData(mAdapter1, true, data);
            } else {
                setData(mAdapter1, false, data);
            }
            // pos1 ends as the one-based position, within this page, of the last word whose
            // relation key equals dancikey; for example, a match at index 4 gives 5. With no
            // match, pos1 keeps its previous value.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getClassifyCatalogRelationKey().equals(dancikey)) {
                    pos1 = i + 1;
                }
            }
        }
    }

    /**
     * An empty first page shows the empty state, while an empty later page only ends load-more on
     * the list that is already filled.
     */
    @Override
    public void OnFqjdctx8Nodata(String data) {
        if (mNextRequestPage > 1) {
            mAdapter1.loadMoreEnd();
            return;
        }
        emptyview.nodata();
    }

    /**
     * Failures follow the same split, and a failed first page shows the same no-data state rather
     * than the network message.
     */
    @Override
    public void OnFqjdctx8Fail(String error) {
        if (mNextRequestPage > 1) {
            mAdapter1.loadMoreFail();
            return;
        }
        emptyview.nodata();
    }

    /**
     * Advances the page counter first, so the next request asks for the following page even when
     * this one was empty. A refresh replaces the adapter's data, and an append adds only non-empty
     * lists. For example, a page 2 of 99 words calls loadMoreComplete, then a page 3 of 10 words
     * calls loadMoreEnd(false), which leaves the end-of-list footer visible.
     */
    public void setData(BaseQuickAdapter baseQuickAdapter, boolean isRefresh, List data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            baseQuickAdapter.setNewData(data);
        } else {
            if (size > 0) {
                baseQuickAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            baseQuickAdapter.loadMoreEnd(isRefresh);
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
    }

}
