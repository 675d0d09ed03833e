/*
 * Shows a coupon list taken from the LessonDetail2 passed in the fragment arguments by filling in
 * the hook methods of its list base class. onCreate copies the arguments into fields. donetworkAdd
 * picks a row layout from the coupon count and installs Lessonf11Adapter1. After a 100 ms delay,
 * retryDataAdd shows at most two coupons in a one- or two-column grid. A toggle row, visible only
 * for more than two coupons, switches between those two and the whole list, and its own label text
 * holds the expanded or collapsed state. After the login check, tapping a receive button exchanges
 * that coupon and marks its row as claimed.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.news1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.oldapi.bean.CommonData2;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.LessonDetail2;
import com.example.libxhnet.oldapi.bean.StudyBean2;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;
import britetec.com.xinghuo_daying.utlis.DeviceUtil;

public class LessonF11 extends SlbBaseFragmentViewPageYewuList2 {

    private GradeBean bean;
    private GradeBean bean1;
    private StudyBean2 bean2;

    /**
     * Full coupon list. retryDataAdd replaces it with lessonDetail2's list, and the toggle reads
     * it to show either all of it or only its first two entries.
     */
    private List<CommonData2> mList1;

    private LessonDetail2 lessonDetail2;

    private LinearLayout ll91, ll46767, ll_sq12;

    private TextView tv_sq12;

    private ImageView iv_qs12;

    /**
     * Created in donetworkAdd. onclickAdd calls methods on it, so donetworkAdd must have run
     * first.
     */
    private Lessonf11Adapter1 mAdapter1;
    /**
     * A non-empty key enables the coupon path: donetworkAdd sizes rows from lessonDetail2 and
     * retryDataAdd loads from it. Otherwise retryDataAdd loads nothing.
     */
    private String key = "";

    private List<CommonData2> mlist2;

    /**
     * 获取实例
     */
    public static LessonF11 newInstance(Bundle bundle) {
        LessonF11 fragment = new LessonF11();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // tablayoutId, name, rvitem, from, title_vis, content1 and content2 are base-class
            // fields. content1 takes the name argument and content2 takes a fixed label.
            this.tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            this.name = getArguments().getString("name", "");
            this.rvitem = getArguments().getInt("rvitem", 1);
            this.from = getArguments().getInt("from", 0);
            this.title_vis = getArguments().getInt("title_vis", 0);
            this.bean = getArguments().getParcelable("data");
            this.bean1 = getArguments().getParcelable("datalist");
            this.bean2 = (StudyBean2) getArguments().getSerializable("StudyBean2");
            this.key = getArguments().getString("key", "");
            // The only source of coupons. donetworkAdd and retryDataAdd read it whenever key is
            // non-empty.
            this.lessonDetail2 = (LessonDetail2) getArguments().getSerializable("lessonDetail2");
            content1 = name;
            content2 = "查看全部";
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study1_f5;
    }


    @Override
    protected void findviewAdd(View view) {
        ll46767 = view.findViewById(R.id.ll46767);
        ll91 = view.findViewById(R.id.ll91);

        ll_sq12 = view.findViewById(R.id.ll_sq12);
        tv_sq12 = view.findViewById(R.id.tv_sq12);
        iv_qs12 = view.findViewById(R.id.iv_qs12);
        // The toggle row starts hidden. retryDataAdd shows it only when there are more than two
        // coupons.
        ll_sq12.setVisibility(View.GONE);
        ll_sq12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs 100 ms later on this thread's looper. The label picks the branch: the
                // collapsed label '领取更多优惠券' expands to all of mList1, and any other label
                // collapses back to its first two items. Indexes 0 and 1 exist because the row is
                // only visible with more than two coupons.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_sq12.getText().toString().equals("领取更多优惠券")) {
                            set_sq12(2);
                            init_adapter(mAdapter1);
                            OnOrderSuccess(mList1);
                        } else {
                            set_sq12(1);
                            List<CommonData2> list1 = new ArrayList<>();
                            for (int i = 0; i < 2; i++) {
                                list1.add(mList1.get(i));
                            }
                            init_adapter(mAdapter1);
                            OnOrderSuccess(list1);
                        }
                    }
                }, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            // The row layout follows the coupon count: one coupon uses lesson1_item1, two use
            // lesson1_item2, and three or more use lesson1_item3, as does an empty key.
            if (lessonDetail2.getList().size() == 1) {
                mAdapter1 = new Lessonf11Adapter1(R.layout.lesson1_item1);
            } else if (lessonDetail2.getList().size() == 2) {
                mAdapter1 = new Lessonf11Adapter1(R.layout.lesson1_item2);
            } else {
                mAdapter1 = new Lessonf11Adapter1(R.layout.lesson1_item3);
            }

        } else {
            mAdapter1 = new Lessonf11Adapter1(R.layout.lesson1_item3);
        }
        recyclerView1.setAdapter(mAdapter1);
        init_adapter(mAdapter1);
        // Base-class paging fields, set here to one very large page starting at page 1.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;

    }


    @Override
    protected void retryDataAdd() {
        final int pageSize = PAGE_SIZE;
        final int currentPage = mNextRequestPage;
        final String tabId = tablayoutId;

        // Sets the empty, no-network and loading texts of the base empty view. The bg_tiku101
        // background is used only when bg_vis is 0, and tv1 and tv2 are hidden.
        emptyview1.notices("暂无课程哦~", "没有网络了,检查一下吧", "正在加载....", "");
        if (bg_vis == 0) {
            ll91.setBackgroundResource(R.drawable.bg_tiku101);
        }
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);

        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Loading is deferred by 100 ms and happens only with a non-empty key. It reads
                // straight from lessonDetail2 without sending any request.
                if (!TextUtils.isEmpty(key)) {
                    mList1 = new ArrayList<>();
                    mList1 = lessonDetail2.getList();
                    if (mList1.size() > 0) {
                        // Padding of 20 dp top and 15 dp bottom is applied only when there are
                        // coupons. An empty list drops all padding in the else branch.
                        ll46767.setPadding(0, (int) DeviceUtil.dp2px(requireActivity(), 20.0f), 0, (int) DeviceUtil.dp2px(requireActivity(), 15.0f));

                        // Two columns for two or more coupons, one column for a single coupon. For
                        // example, 5 coupons give 2 columns, a visible toggle and 2 shown rows.
                        if (mList1.size() > 1) {
                            recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false));
                        } else {
                            recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false));
                        }
                        if (mList1.size() > 2) {
                            ll_sq12.setVisibility(View.VISIBLE);
                            // Both branches reset the label to the collapsed state, so the
                            // toggle's first tap expands.
                            set_sq12(1);
                        } else {
                            ll_sq12.setVisibility(View.GONE);
                            set_sq12(1);
                        }
                        // Shows the first two coupons when there are more than two, otherwise all
                        // of them (one or two).
                        List<CommonData2> list1 = new ArrayList<>();
                        if (mList1.size() > 2) {
                            for (int i = 0; i < 2; i++) {
                                list1.add(mList1.get(i));
                            }
                        } else {
                            for (int i = 0; i < mList1.size(); i++) {
                                list1.add(mList1.get(i));
                            }
                        }
                        OnOrderSuccess(list1);
                    } else {
                        ll46767.setPadding(0, 0, 0, 0);
                    }
                }
            }
        }, 100);


    }

    /**
     * vale 1 sets the collapsed label and icon, 2 sets the expanded ones, and any other value
     * changes nothing. The toggle click compares the label text exactly, so the collapsed string
     * must match in both places.
     */
    private void set_sq12(int vale) {
        if (vale == 1) {
            tv_sq12.setText("领取更多优惠券");
            iv_qs12.setImageResource(R.mipmap.icon_qjdc94);

        }
        if (vale == 2) {
            tv_sq12.setText("收起优惠券");
            iv_qs12.setImageResource(R.mipmap.icon_qjdc95);

        }

    }

    @Override
    protected void emptyviewAdd() {
        init_adapter(mAdapter1);
    }


    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    protected void onclickAdd() {
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens StudyAct1 through an implicit action built from the app package name.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.StudyAct1");
                intent.putExtra("name", "限时购");
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 0);
                intent.putExtra("title_vis", 0);
                intent.putExtra("bg_vis", 0);
                intent.putExtra("StudyBean2", (Serializable) null);
                requireActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, so position refers to the list
                // on screen, whether the two-item list or the full one.
                CommonData2 chilen = (CommonData2) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_receive:
                        // The exchange runs only after the isLogin check calls back. The request
                        // sends this coupon's key under 'keys'. On success the row is redrawn as
                        // claimed and a toast is shown.
                        isLogin(() -> {
                            Map<String, Object> map = new HashMap<>();
                            map.put("keys", chilen.getKey());
                            getPresenter().batchExchangeCoupon(map, result -> {
                                mAdapter1.setCurrentPos(position);
                                ToastUtils.showLong("优惠券领取成功");
                                return null;
                            });
                            return null;
                        });
                        break;

                }
            }
        });


    }

}
