/*
 * Fragment that loads a paper's ranking data through Ftiku8Presenter and shows it in a one-column
 * list, with an empty view covering the loading, no-data and failure states. configView builds the
 * views, the adapter and the presenter callback. initData then sends the first request with a
 * blank FtkBean5f1, and handleEvent wires up the retry action and the rl2 click that opens the
 * paper picker. handleEvent and initData both use views set in configView, so that method must run
 * first. On success the ranking list gets a header row and the user's own row put in front and is
 * shown in the list, while paperList1 feeds the picker, where choosing a paper sends a new
 * request.
 */
package britetec.com.xinghuo_daying.ui.tiku1.fragments;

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
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.MyLogUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.ui.tiku1.adapters.TikuList5CommonAdapter;
import britetec.com.xinghuo_daying.ui.tiku1.widgets.FxzsjPopupView;

public class TikuFragmentIndex5F1 extends LifeV4Fragment<BasePresenter> {

    /**
     * Replaced by each successful response.
     */
    private FtkBean5 bean5;
    /**
     * Paper list from the latest response; only the picker popup reads it, not the list adapter.
     */
    private List<FtkBean5f1> paperList1;
    /**
     * Ranking list with the user row and header row in front; the adapter shows this list after a
     * successful load.
     */
    private List<FtkBean5f1> paperList2;
    private BjyyBeanYewu3 bjyyBeanYewu;
    private List<BjyyBeanYewu3> bjyyBeanYewu3;
    /**
     * Read from the arguments and logged in initData; nothing else reads it.
     */
    private String tablayoutId;
    private TikuList5CommonAdapter mAdapter1;
    private EmptyViewNewNew emptyview;
    private TextView tv1;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private RelativeLayout rl2;
    private RecyclerView recyclerView1;
    private Ftiku8Presenter presenter1;
    /**
     * Makes the picker open by itself only once, on the first success that has more than one
     * paper.
     */
    private boolean isfirst;
    /**
     * Kept so setpop can tell whether a picker is already showing.
     */
    private BasePopupView xpop1;

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    public static TikuFragmentIndex5F1 getInstance(BjyyBeanYewu3 bjyyBeanYewu3) {
        TikuFragmentIndex5F1 sf = new TikuFragmentIndex5F1();
        Bundle bundle = new Bundle();
        // Stored as a Serializable argument under the key "BjyyBeanYewu3".
        bundle.putSerializable("BjyyBeanYewu3", bjyyBeanYewu3);
        sf.setArguments(bundle);
        return sf;
    }

    public static TikuFragmentIndex5F1 getInstance(Bundle bundle) {
        TikuFragmentIndex5F1 sf = new TikuFragmentIndex5F1();
        // With a null bundle no arguments are set, so initData skips reading tablayoutId.
        if (bundle != null) {
            sf.setArguments(bundle);
        }
        return sf;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        tv1 = view.findViewById(2131431521);
        ll1 = view.findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        ll2 = view.findViewById(2131429903);
        rl2 = view.findViewById(2131430768);
        recyclerView1 = view.findViewById(R.id.recycler_view1);
        emptyview = view.findViewById(2131428372);
        // A vertical grid with span count 1 lays items out as a plain list.
        recyclerView1.setLayoutManager(new GridLayoutManager(requireActivity(), 1, RecyclerView.VERTICAL, false));

        bean5 = new FtkBean5();
        paperList1 = new ArrayList<>();
        paperList2 = new ArrayList<>();
        mAdapter1 = new TikuList5CommonAdapter();
        // Starts bound to the empty paperList1; a successful load swaps in paperList2.
        mAdapter1.setNewData(paperList1);
        recyclerView1.setAdapter(mAdapter1);
        emptyview.notices("暂无内容", "没有网络了,检查一下吧", "正在加载....", "");

        presenter1 = new Ftiku8Presenter();
        presenter1.onCreate(new Ftiku8View() {

            @Override
            public void OnFtiku8Success(Object bean) {
                // A null result changes nothing, so the empty view stays in whatever state it was
                // in, such as loading.
                if (bean == null)
                    return;
                bean5 = (FtkBean5) bean;

                if (bean5.getPaperList() == null) {
                    emptyview.nodata();
                    rl2.setVisibility(View.GONE);
                    return;
                }

                paperList1 = bean5.getPaperList();
                paperList2 = bean5.getRankingList();

                // Both rows go in at index 0, so the second insert pushes the header down: a
                // ranking of 3 becomes 5 rows, with the user's row at 0, the header at 1 and the
                // ranks from 2. This needs getRankingList to return a non-null list that can be
                // changed.
                paperList2.add(0, new FtkBean5f1("", "", "", "用户昵称",
                        "得分", "排名"));

                paperList2.add(0, new FtkBean5f1("", "", "", bean5.getUserName(),
                        bean5.getUserScore(), bean5.getUserRowNo()));

                // Writes the lists back so bean5 holds the ranking with its two extra rows.
                bean5.setPaperList(paperList1);
                bean5.setRankingList(paperList2);
                if (!TextUtils.isEmpty(bean5.getPaperName()))
                    tv1.setText(bean5.getPaperName());

                // An empty paper list still counts as no data, even though the ranking was already
                // prepared.
                if (paperList1.size() == 0) {
                    emptyview.nodata();
                    rl2.setVisibility(View.GONE);
                    return;
                } else {
                    // With only one paper there is nothing to choose, so the picker opens by
                    // itself only for two or more.
                    if (paperList1.size() > 1 && !isfirst) {
                        isfirst = true;
                        setpop();
                    }

                    emptyview.success();
                    rl2.setVisibility(View.VISIBLE);
                    mAdapter1.setNewData(paperList2);
                    // Scrolls to the top so the user's own row is visible.
                    recyclerView1.scrollToPosition(0);
                }
            }

            @Override
            public void OnFtiku8Nodata(String s) {
                // No-data and failure are shown the same way; the message argument is not used.
                emptyview.nodata();
                rl2.setVisibility(View.GONE);
            }

            @Override
            public void OnFtiku8Fail(String s) {
                emptyview.nodata();
                rl2.setVisibility(View.GONE);

            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
    }

    private void setpop() {
        // Stops a second picker from stacking on one that is showing; a dismissed picker is
        // rebuilt with the current paperList1.
        if (xpop1 != null)
            if (xpop1.isShow())
                return;

        // Touches outside the picker and drags do not dismiss it.
        xpop1 = new XPopup.Builder(requireActivity())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .asCustom(new FxzsjPopupView(requireActivity(), new FxzsjPopupView.Onclick() {
                    @Override
                    public void onbackdata(BaseQuickAdapter adapter, View view, int position) {
                        // The chosen paper's name is shown at once, then the list goes to loading
                        // while a request for that paper is sent.
                        FtkBean5f1 bean5f1 = (FtkBean5f1) adapter.getData().get(position);
                        tv1.setText(bean5f1.getName());
                        emptyview.loading();
                        retryData(bean5f1);
                    }
                }, paperList1));
        xpop1.show();
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // rl2 is visible only after a load that has papers, so the picker can only be reopened
        // then.
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setpop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        emptyview.bind(ll2).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                // Retries with a blank bean, like the first load, so a paper picked earlier is not
                // requested again.
                retryData(new FtkBean5f1("", "", "","", "", ""));
            }
        });

        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FtkBean5f1 bean5f1 = (FtkBean5f1) adapter.getData().get(position);
            }
        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FtkBean5f1 bean5f1 = (FtkBean5f1) adapter.getData().get(position);
                view.getId();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            tablayoutId = arguments.getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
        emptyview.loading();
        retryData(new FtkBean5f1("", "", "", "", "", ""));
    }

    private void retryData(FtkBean5f1 bean5f1) {
        // Skips requests once the fragment is no longer added, for example a picker choice that
        // arrives after it is detached.
        if (!isAdded())
            return;
        if (presenter1 != null)
            presenter1.gettiku(bean5f1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tikuindex5_f1;
    }

}
