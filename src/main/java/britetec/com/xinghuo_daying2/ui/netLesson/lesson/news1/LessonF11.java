/*
 * Shows a grid of coupons taken from the LessonDetail2 in the fragment arguments, with a toggle
 * row that switches between a two-item preview and the full list. It also lets a logged-in user
 * claim a coupon. onCreate copies the arguments into fields, and donetworkAdd builds the adapter
 * with an item layout chosen from the list size. retryDataAdd waits 100 ms, then sets up the grid
 * and the toggle and submits the preview through OnOrderSuccess. The toggle's click handler
 * re-reads the full list kept in mList1, so the two share that field. Pending work on handler is
 * dropped in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.news1;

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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.oldapi.bean.CommonData2;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.LessonDetail2;
import com.example.libxhnet.oldapi.bean.StudyBean2;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.libutils.app.MyLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;

public class LessonF11 extends SlbBaseFragmentViewPageYewuList2 {

    GradeBean bean;
    GradeBean bean1;
    StudyBean2 bean2;
    /**
     * A non-empty key makes the fragment list lessonDetail2's coupons. With the default empty key,
     * retryDataAdd submits nothing and donetworkAdd always uses lesson1_item3.
     */
    String key = "";
    LessonDetail2 lessonDetail2;
    private Lessonf11Adapter1 mAdapter1;
    /**
     * Holds the full coupon list, so the toggle can switch between every coupon and the first two
     * without reloading.
     */
    private List<CommonData2> mList1;
    private List<CommonData2> mlist2;
    private LinearLayout ll46767, ll_sq12, ll91;
    private TextView tv_sq12;
    private ImageView iv_qs12;
    /**
     * Bound to the looper of the thread that creates the fragment. The delayed load in
     * retryDataAdd is posted here, so onDestroy can cancel it.
     */
    private Handler handler = new Handler(Looper.myLooper());

    /**
     * A null bundle leaves the arguments unset, so onCreate reads nothing and key stays empty.
     */
    public static LessonF11 newInstance(Bundle bundle) {
        LessonF11 fragment = new LessonF11();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study1_f5;
    }

    @Override
    public void onDestroy() {
        // Drops the delayed load from retryDataAdd, so it cannot touch views or requireActivity()
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            this.name = getArguments().getString("name", "");
            this.rvitem = getArguments().getInt("rvitem", 1);
            this.from = getArguments().getInt("from", 0);
            this.title_vis = getArguments().getInt("title_vis", 0);
            bean = getArguments().getParcelable("data");
            bean1 = getArguments().getParcelable("datalist");
            bean2 = (StudyBean2) getArguments().getSerializable("StudyBean2");
            key = getArguments().getString("key", "");
            lessonDetail2 = (LessonDetail2) getArguments().getSerializable("lessonDetail2");
            // content1 and content2 are base-class fields; here they get the passed name and a
            // fixed label.
            content1 = name;
            content2 = "查看全部";
        }
    }

    @Override
    protected void findviewAdd(View view1) {
        ll46767 = view1.findViewById(R.id.ll46767);
        ll91 = view1.findViewById(R.id.ll91);
        ll_sq12 = view1.findViewById(R.id.ll_sq12);
        tv_sq12 = view1.findViewById(R.id.tv_sq12);
        iv_qs12 = view1.findViewById(R.id.iv_qs12);
        // Stays hidden until retryDataAdd finds more than two coupons.
        ll_sq12.setVisibility(View.GONE);
        ll_sq12.setOnClickListener(v -> {
            // The click decides by the label that set_sq12 last wrote. If the label is the expand
            // label, it switches to the collapse label and submits all of mList1; otherwise it
            // goes back to the first two. For example, with 5 coupons the grid shows 2, then 5
            // after one tap, then 2 again.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tv_sq12.getText().toString().equals("领取更多优惠券")) {
                        set_sq12(2);
                        init_adapter(mAdapter1);
                        OnOrderSuccess(mList1);
                    } else {
                        set_sq12(1);
                        // Reads indices 0 and 1 directly. This relies on mList1 holding at least
                        // two entries, which holds because retryDataAdd only makes the row visible
                        // when there are more than two.
                        List<CommonData2> mListz = new ArrayList<>();
                        for (int i = 0; i < 2; i++) {
                            mListz.add(mList1.get(i));
                        }
                        init_adapter(mAdapter1);
                        OnOrderSuccess(mListz);
                    }
                }
            }, 100);
        });
    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        // Picks the item layout from the coupon count: 1 gives lesson1_item1, 2 gives
        // lesson1_item2, and 0 or 3 or more give lesson1_item3. With a non-empty key,
        // lessonDetail2 must be non-null here.
        if (!TextUtils.isEmpty(key)) {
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
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
    }

    @Override
    protected void retryDataAdd() {
        String PAGES = PAGE_SIZE + "";
        String PAGE = mNextRequestPage + "";
        String KEY = tablayoutId;
        // The empty view's texts for the no-data, no-network and loading states.
        emptyview1.notices("暂无课程哦~", "没有网络了,检查一下吧", "正在加载....", "");
        // Only a bg_vis of 0 applies the bg_tiku101 background to ll91.
        if (bg_vis == 0) {
            ll91.setBackgroundResource(R.drawable.bg_tiku101);
        }
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        // The list is filled after a 100 ms delay on the cancellable handler, not synchronously.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(key)) {
                    mList1 = new ArrayList<>();
                    // mList1 now points at lessonDetail2's own list. The toggle later reads that
                    // same list.
                    mList1 = lessonDetail2.getList();
                    if (mList1.size() > 0) {
                        // Adds 20 dp above and 15 dp below the grid when there are coupons. An
                        // empty list resets the padding to zero.
                        ll46767
                                .setPadding(
                                        0,
                                        (int) DeviceUtil
                                                .dp2px(requireActivity(), 20),
                                        0,
                                        (int) DeviceUtil
                                                .dp2px(requireActivity(), 15));
                        // In GridLayoutManager(context, spanCount, 1, false), 1 is vertical
                        // orientation. More than one coupon gives two columns; a single coupon
                        // gives one full-width column.
                        if (mList1.size() > 1) {
                            recyclerView1
                                    .setLayoutManager(new GridLayoutManager(
                                            getActivity(), 2, 1, false));
                        } else {
                            recyclerView1
                                    .setLayoutManager(new GridLayoutManager(
                                            getActivity(), 1, 1, false));
                        }
                        // Both branches reset the label to the collapsed state, because the first
                        // submission is always the preview.
                        if (mList1.size() > 2) {
                            ll_sq12.setVisibility(View.VISIBLE);

                            set_sq12(1);
                        } else {
                            ll_sq12.setVisibility(View.GONE);
                            set_sq12(1);
                        }
                        // The preview holds at most two coupons. 5 coupons give indices 0 and 1, 2
                        // give both, and 1 gives just that one.
                        List<CommonData2> mListz = new ArrayList<>();
                        if (mList1.size() > 2) {
                            for (int i = 0; i < 2; i++) {
                                mListz.add(mList1.get(i));
                            }
                        } else {
                            for (int i = 0; i < mList1.size(); i++) {
                                mListz.add(mList1.get(i));
                            }
                        }
                        OnOrderSuccess(mListz);
                    } else {
                        ll46767
                                .setPadding(
                                        0,
                                        0,
                                        0,
                                        0);

                    }
                }
            }
        }, 100);
    }

    /**
     * 1 sets the expand label and icon_qjdc94, and 2 sets the collapse label and icon_qjdc95. Any
     * other value changes nothing.
     */
    private void set_sq12(int i) {
        if (i == 1) {
            tv_sq12.setText("领取更多优惠券");
            iv_qs12.setImageResource(R.mipmap.icon_qjdc94);
        }
        if (i == 2) {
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
        // tv2 opens the StudyAct1 action, named from the package name, with fixed extras and a
        // null StudyBean2. retryDataAdd hides tv2.
        tv2.setOnClickListener(view2 -> {
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.StudyAct1");
            intent.putExtra("name", "限时购");
            intent.putExtra("rvitem", 1);
            intent.putExtra("from", 0);
            intent.putExtra("title_vis", 0);
            intent.putExtra("bg_vis", 0);
            intent.putExtra("StudyBean2", (Serializable) null);
            requireActivity().startActivity(intent);
        });
        // Taps on a whole item do nothing; only child views react.
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int
                    position) {
            }
        });
        mAdapter1
                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter,
                                                 View view, final int position) {
                        // This local bean is the tapped CommonData2 and shadows the GradeBean
                        // field of the same name.
                        final CommonData2 bean = (CommonData2) adapter.getData().get(position);
                        switch (view.getId()) {
                            case R.id.tv4:
                                // Only tv4 claims a coupon. isLogin gates the request, and the
                                // coupon's key is sent as "keys". On a result, the adapter's
                                // current position is set to the tapped item and a long toast is
                                // shown.
                                isLogin(() -> {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("keys", bean.getKey());
                                    getPresenter().batchExchangeCoupon(params, result -> {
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
