/*
 * Lists a user's favorited questions for one paper and lets them unfavorite entries. onCreate
 * reads the arguments, and the *Add hooks override the base list fragment to set up views, the
 * adapter and the presenter. retryDataAdd asks the presenter for data, which arrives in
 * OnFindex1f3Success; that callback marks every item enabled and hands the list to the base class.
 * Tapping a row's icon asks for confirmation, then toggles the row, drops it locally and posts the
 * unfavorite request. The presenter is created in donetworkAdd and released in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist3;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.oldapi.bean.GradeBean;
import com.example.libxhnet.oldapi.bean.TikuBean3;
import com.example.libxhnet.oldapi.bean.TikuBean4;
import com.pelvivel.libutils.app.MyLogUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.baseutils.SlbBaseFragmentViewPageYewuList2;

public class TDemo3Fragment0 extends SlbBaseFragmentViewPageYewuList2 implements Findex1f33View {

    protected String type = "";
    protected String key = "";
    protected String cat_key = "";

    private GradeBean bean;
    private GradeBean bean1;

    private TextView tv_11;
    private TextView tv_22;

    /**
     * Stores the two beans under "data" and "datalist", the keys onCreate reads back. All other
     * arguments then take onCreate's defaults, and tablayoutId becomes null because it is read
     * without a default.
     */
    public static TDemo3Fragment0 newInstance(GradeBean bean, GradeBean bean1) {
        TDemo3Fragment0 fragment = new TDemo3Fragment0();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        bundle.putParcelable("datalist", bean1);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null bundle leaves the fragment without arguments, so onCreate skips every read and the
     * fields keep their initial values.
     */
    public static TDemo3Fragment0 newInstance(Bundle bundle) {
        TDemo3Fragment0 fragment = new TDemo3Fragment0();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // presenter1 is only created in donetworkAdd, so it can still be null here. It is released
        // before the base class tears down.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            // Defaults apply when a key is absent: empty name, rvitem 1, from 0, empty
            // type/key/cat_key, and title_vis 0.
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);

            type = getArguments().getString("type", "");
            key = getArguments().getString("key", "");
            cat_key = getArguments().getString("cat_key", "");

            title_vis = getArguments().getInt("title_vis", 0);
            bean = getArguments().getParcelable("data");
            bean1 = getArguments().getParcelable("datalist");

            content1 = name;
            content2 = "查看更多考试";

        }
    }

    @Override
    protected void findviewAdd(View view) {
        tv_11 = view.findViewById(R.id.tv_11);
        tv_22 = view.findViewById(R.id.tv_22);

        // With a missing name, the label shows only the colon.
        tv_11.setText(name + "：");
        tv_22.setText("个");

    }

    private TDemo3Adapter0 mAdapter1;
    private List<TikuBean3> mList1;
    private Findex1f3Presenter presenter1;

    @Override
    protected void donetworkAdd() {

        mList1 = new ArrayList<>();
        mAdapter1 = new TDemo3Adapter0();

        recyclerView1.setAdapter(mAdapter1);
        ((SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);

        // The empty view starts in its loading state only when from is 0.
        if (from == 0) {
            emptyview1.loading();
        }

        init_adapter(mAdapter1);

        PAGE_SIZE = 99999;
        mNextRequestPage = 1;

        presenter1 = new Findex1f3Presenter();
        presenter1.onCreate(this);

    }

    @Override
    protected void retryDataAdd() {
        int pagesize = PAGE_SIZE;
        int mnpage = mNextRequestPage;
        String tablayoutId1 = tablayoutId;

        // The request carries only key and type. Results come back through OnFindex1f3Success,
        // OnFindex1f3Fail or OnFindex1f3Nodata.
        presenter1.get7(key, type);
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
                // Opens an activity through an implicit action built from the app's package name
                // plus a fixed suffix, and passes along the beans the fragment was created with.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.Grade1Act0");
                intent.putExtra("name", "图书推荐");
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 0);
                intent.putExtra("data", bean);

                // LtNumber is cleared on the fragment's own bean1 before it is attached, so the
                // launched screen receives it empty. bean1 must be present in the arguments, or
                // this line throws.
                bean1.setLtNumber("");
                intent.putExtra("datalist", bean1);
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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // Only the icon has behaviour here; taps on the row container t2cl are ignored.
                switch (view.getId()) {
                    case R.id.t2iv1:
                        new XPopup.Builder(getContext())
                                .isDestroyOnDismiss(true)
                                .asConfirm("提示", "确定要取消收藏吗",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // The flag is toggled first so notifyItemChanged
                                                // redraws the icon. jiekou_dianzan1 then removes the
                                                // row and sends the request, using the position
                                                // captured when the icon was tapped.
                                                mAdapter1.set_dianzan(position);

                                                jiekou_dianzan1(position);
                                            }
                                        }, new OnCancelListener() {
                                            @Override
                                            public void onCancel() {

                                            }
                                        })
                                .show();
                        break;
                    case R.id.t2cl:
                        break;
                }

            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tdemo3_f0;
    }

    //获取习题集取消收藏
    private void jiekou_dianzan1(int position) {

        // The item is read before removal because its keys feed the request. position must still
        // be within mList1.
        TikuBean3 item = mList1.get(position);

        Map<String, String> values = new HashMap<>();
        values.put("exerciseKey", cat_key);
        values.put("paperKey", key);
        values.put("questionKey", item.getQuestionKey());
        // Type "2", together with the exercise, paper and question keys and the item id,
        // identifies the favorite to cancel.
        values.put("type", "2");
        values.put("individuationKey", item.getId());
        values.put("source", type);

        // The row is removed and the count updated before the request is posted, without waiting
        // for its result; for example, 5 rows become 4 and the label reads "4个".
        mList1.remove(position);
        tv_22.setText(mList1.size() + "个");

        presenter1.post8(values);
        mAdapter1.notifyDataSetChanged();

        // Removing the last row switches the base list to its no-data state.
        if (mList1.isEmpty()) {
            OnOrderNodata();

        }

    }

    @Override
    public String getIdentifier() {
        // Returns the current thread's CPU time in milliseconds as text, so the value usually
        // differs between calls.
        return "" + SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFindex1f3Success(Object o) {

        mList1 = new ArrayList<>();

        // The cast assumes the presenter delivers a TikuBean4. getList() must not be null, because
        // size() is read next.
        TikuBean4 bean3 = (TikuBean4) o;
        mList1 = bean3.getList();

        tv_22.setText(mList1.size() + "个");

        // Every loaded item is marked enabled, so each row starts with the icon_tk2_img99 icon.
        for (TikuBean3 item : mList1) {
            item.setEnable(true);
        }

        if (mList1.size() >= 0) {
            OnOrderSuccess(mList1);

            // When from is 0, both header views are hidden. Otherwise tv2 is shown, and tv1 is
            // shown only when title_vis is 1.
            if (from == 0) {
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
            } else {
                if (title_vis == 1) {
                    tv1.setVisibility(View.VISIBLE);
                } else {
                    tv1.setVisibility(View.GONE);
                }
                tv2.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void OnFindex1f3Fail(String msg) {
        // Failures are handed to the base class's OnOrderFail. A no-data callback does nothing.
        OnOrderFail();
    }

    @Override
    public void OnFindex1f3Nodata(String msg) {

    }

}
