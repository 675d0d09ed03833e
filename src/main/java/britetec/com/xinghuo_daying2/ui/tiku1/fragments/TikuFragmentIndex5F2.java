/*
 * Shows a ranking of note likes using the same layout, adapter and picker popup as
 * TikuFragmentIndex5F1, but every request is gettiku2 with the fixed value "2". configView hides
 * the rl2 picker bar and registers a Ftiku8Presenter callback; initData, retry and a picked paper
 * all go through retryData, which ignores the FtkBean5f1 passed in. A successful reply puts the
 * user's row and a label row ahead of the ranking list and shows it, and no data or failure shows
 * the no-data state. The picker opens only from a tap on rl2, and no code here makes rl2 visible
 * again. handleEvent and initData use the views and adapter set in configView, so configView must
 * run first.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FtkBean5;
import com.example.libxhnet.newapi.ibean.FtkBean5f1;
import com.example.libxhnet.newapi.ipresenter.Ftiku8Presenter;
import com.example.libxhnet.newapi.iview.Ftiku8View;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.MyLogUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.tiku1.adapters.TikuList5CommonAdapter;
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.FxzsjPopupView;

/**
 * Only tablayoutId is read from the arguments, and only for logging.
 */
public class TikuFragmentIndex5F2 extends LifeV4Fragment<BasePresenter> {

    private BjyyBeanYewu3 bjyyBeanYewu;
    private List<BjyyBeanYewu3> bjyyBeanYewu3;

    public static TikuFragmentIndex5F2 getInstance(BjyyBeanYewu3 bjyyBeanYewu3) {
        TikuFragmentIndex5F2 tikuFragmentIndex3Fragment = new TikuFragmentIndex5F2();
        Bundle arguments = new Bundle();
        arguments.putSerializable("BjyyBeanYewu3", bjyyBeanYewu3);
        tikuFragmentIndex3Fragment.setArguments(arguments);
        return tikuFragmentIndex3Fragment;
    }

    public static TikuFragmentIndex5F2 getInstance(Bundle bundle) {

        TikuFragmentIndex5F2 fragment = new TikuFragmentIndex5F2();
        // A null bundle leaves the fragment with no arguments, so initData skips the tablayoutId
        // lookup.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private TextView tv1;
    private LinearLayout ll1;
    private LinearLayout ll2;

    private RecyclerView recyclerView1;
    private EmptyViewNewNew emptyview;
    private Ftiku8Presenter presenter1;
    private String tablayoutId;
    private RelativeLayout rl2;
    private boolean isfirst;//第一次初始化title

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex5_f1;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        tv1 = view.findViewById(R.id.tv1);
        ll1 = view.findViewById(R.id.ll1);
        ll2 = view.findViewById(R.id.ll2);
        rl2 = view.findViewById(R.id.rl2);
        // Hidden from the start; success leaves it hidden, and no data or failure hide it again.
        rl2.setVisibility(View.GONE);

        recyclerView1 = view.findViewById(R.id.recycler_view1);
        emptyview = view.findViewById(R.id.emptyview1);
        recyclerView1.setLayoutManager(new GridLayoutManager(requireActivity(), 1, GridLayoutManager.VERTICAL, false));


        bean5 = new FtkBean5();
        paperList1 = new ArrayList<>();
        paperList2 = new ArrayList<>();
        mAdapter1 = new TikuList5CommonAdapter();
        // Starts bound to the empty paperList1 so the adapter has data before the first reply;
        // success later swaps in the ranking list.
        mAdapter1.setNewData(paperList1);//初始化刷新
        recyclerView1.setAdapter(mAdapter1);

        emptyview.notices("暂无内容", "没有网络了,检查一下吧", "正在加载....", "");


        presenter1 = new Ftiku8Presenter();
        presenter1.onCreate(new Ftiku8View() {
            @Override
            public void OnFtiku8Success(Object result) {

                // A null reply is ignored and leaves the empty view as it is.
                if (result == null) return;
                bean5 = (FtkBean5) result;
                // A null paper list also returns without touching the empty view, so the loading
                // state stays on screen.
                if (bean5.getPaperList() == null) return;
                paperList1 = bean5.getPaperList();

                paperList2 = bean5.getRankingList();
                // Both rows go in at index 0, so the second insert pushes the first down: rankings
                // [A, B] become [user row, label row, A, B], with the user's name, score value and
                // row number under the labels.
                paperList2.add(0, new FtkBean5f1("", "", "", "用户昵称", "笔记点赞数", "排名"));
                paperList2.add(0, new FtkBean5f1("", "", "", bean5.getUserName(), bean5.getUserScore(), bean5.getUserRowNo()));
                bean5.setPaperList(paperList1);
                bean5.setRankingList(paperList2);

                if (!TextUtils.isEmpty(bean5.getPaperName())) {
                    tv1.setText(bean5.getPaperName());
                }
                // No empty-list check here: a reply with no papers still shows success, with the
                // two header rows above whatever rankings came back.
                emptyview.success();
                // The list shows rankings, not papers; paperList1 only feeds the picker.
                mAdapter1.setNewData(paperList2);
                recyclerView1.scrollToPosition(0);

            }


            @Override
            public void OnFtiku8Nodata(String result) {
                emptyview.nodata();
                rl2.setVisibility(View.GONE);
            }

            @Override
            public void OnFtiku8Fail(String msg) {
                emptyview.nodata();
                rl2.setVisibility(View.GONE);
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
    }

    private FtkBean5 bean5;
    private List<FtkBean5f1> paperList1;
    private List<FtkBean5f1> paperList2;
    private BasePopupView xpop1;

    private void setpop() {
        // A popup already on screen is kept; otherwise a fresh one is built with the latest
        // paperList1.
        if (xpop1 != null && xpop1.isShow()) return;
        // Modal: tapping outside or dragging does not close it.
        xpop1 = new XPopup.Builder(requireActivity())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .asCustom(new FxzsjPopupView(requireActivity(), new FxzsjPopupView.Onclick() {

                    @Override
                    public void onbackdata(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        FtkBean5f1 f = (FtkBean5f1) baseQuickAdapter.getData().get(position);
                        // The title changes at once to the picked paper, though the request that
                        // follows still uses "2".
                        tv1.setText(f.getName());
                        emptyview.loading();
                        retryData(f);
                    }
                }, paperList1))
                .show();
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpop();
                // Reports the tap to the Sensors analytics helper after opening the picker.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Binds the empty view to ll2; a retry shows loading and repeats the same "2" request.
        emptyview.bind(ll2).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                retryData(new FtkBean5f1("", "", "", "", "", ""));
            }
        });

        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FtkBean5f1 entity = (FtkBean5f1) adapter.getData().get(position);
            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FtkBean5f1 entity = (FtkBean5f1) adapter.getData().get(position);
                int id = view.getId();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
        emptyview.loading();
        retryData(new FtkBean5f1("", "", "", "", "", ""));
    }

    private void retryData(FtkBean5f1 bean) {
        // A call made while the fragment is not attached sends no request.
        if (!isAdded()) {
            return;
        }
        if (presenter1 != null) {
            // The bean argument is not sent; every call asks for "2", so picking a paper changes
            // only the title.
            presenter1.gettiku2("2");
        }

    }

    private TikuList5CommonAdapter mAdapter1;

    @Override
    public void onDestroy() {
        // Ends the presenter created in configView before the base class tears the fragment down.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }
}
