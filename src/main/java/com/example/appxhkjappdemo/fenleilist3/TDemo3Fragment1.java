/*
 * Shows one list of TikuBean3 rows, each with optional text pairs and an image strip, loaded by
 * key and type, with a count label and removal after confirmation. Arguments are read in onCreate,
 * and the adapter and presenter are built in donetworkAdd. onclickAdd and retryDataAdd use them
 * afterwards. A confirmed removal flips the row's icon, removes the row locally and posts the
 * removal. postPending turns a failure during that post into a reload. The header link opens
 * another screen with fixed extras only.
 */
package com.example.appxhkjappdemo.fenleilist3;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhkjappdemo.R;
import com.example.appxhkjappdemo.bases.SlbBaseFragmentViewPageYewuList2;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.oldapi.bean.TikuBean3;
import com.example.libxhnet.oldapi.bean.TikuBean4;
import com.pelvivel.libutils.app.MyLogUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TDemo3Fragment1 extends SlbBaseFragmentViewPageYewuList2
        implements Findex1f33View {

    private Findex1f3Presenter presenter1;
    private TDemo3Adapter1 mAdapter1;
    private List<TikuBean3> mList1;
    private TextView tv_11, tv_22;
    //接口类型
    private String type = "";
    //考试卷key
    private String key = "";
    //题库
    private String cat_key = "";
    /**
     * Marks an outstanding removal post. It is cleared by the next success or by the failure
     * handler.
     */
    private boolean postPending;

    /**
     * Arguments are set only when args is non-null; otherwise onCreate leaves every field at its
     * default.
     */
    public static TDemo3Fragment1 newInstance(Bundle args) {
        TDemo3Fragment1 f = new TDemo3Fragment1();
        if (args != null) {
            f.setArguments(args);
        }
        return f;
    }

    @Override
    public int getLayoutResId() {
        // Uses the same layout as TDemo3Fragment0, so the same ids tv_11 and tv_22 are found in
        // findviewAdd.
        return R.layout.fragment_tdemo3_f0;
    }

    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to defaults, such as an empty key and type, which then go
        // unchanged into every request.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            type = getArguments().getString("type", "");
            key = getArguments().getString("key", "");
            cat_key = getArguments().getString("cat_key", "");
            title_vis = getArguments().getInt("title_vis", 0);

            content1 = name;
            content2 = "查看更多考试";
        }
    }

    @Override
    protected void findviewAdd(View view) {
        tv_11 = (TextView) view.findViewById(R.id.tv_11);
        tv_22 = (TextView) view.findViewById(R.id.tv_22);
        tv_11.setText(name + "：");
        tv_22.setText("个");
    }

    @Override
    protected void donetworkAdd() {
        mList1 = new ArrayList<>();
        // Unlike TDemo3Fragment0, change animations are not switched off on the item animator
        // here.
        mAdapter1 = new TDemo3Adapter1();
        //本页面配置
        recyclerView1.setAdapter(mAdapter1);

        // The loading state shows only when from is 0.
        if (from == 0) {
            emptyview1.loading();
        }
        init_adapter(mAdapter1);

        // The paging fields are set to one large page, but get7 receives only key and type.
        PAGE_SIZE = 99999;
        mNextRequestPage = 1;

        presenter1 = new Findex1f3Presenter();
        presenter1.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        String pageSize = "" + PAGE_SIZE;
        String nextPage = "" + mNextRequestPage;
        String tabId = tablayoutId;
        // Fetches the full list. The answer comes back through one of the three OnFindex1f3
        // callbacks.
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
            public void onClick(View view) {
                // Starts the screen by an action made from the package name, sending only name,
                // rvitem and from.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.Grade1Act0");
                intent.putExtra("name", "图书推荐");
                intent.putExtra("rvitem", 1);
                intent.putExtra("from", 0);
                requireActivity().startActivity(intent);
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
                // Only the icon triggers the confirm dialog; container taps are ignored.
                if (view.getId() == R.id.t3iv1) {
                    new XPopup.Builder(getContext()).isDestroyOnDismiss(true) //默认false
                            .asConfirm("提示", "确定要取消收藏吗", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mAdapter1.set_dianzan(position);
                                    jiekou_dianzan1(position);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {

                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Sends the removal of the row at position, which must be valid in mList1, with type "2" and
     * this fragment's keys. The list shrinks and the label updates at once. For example, three
     * rows become two and the label reads "2个". An emptied list shows the no-data state.
     */
    private void jiekou_dianzan1(int position) {
        TikuBean3 item = mList1.get(position);

        Map<String, String> param = new HashMap<>();
        param.put("exerciseKey", cat_key);//exerciseKey 题库的key
        param.put("paperKey", key);//papKey 题目的key
        param.put("questionKey", item.getQuestionKey());//questionKey 题的key
        param.put("type", "2");
        param.put("individuationKey", item.getId()); //个性化错题key
        param.put("source", type);//个性化题的接口来源
        // The row leaves the list and the count label before the post is sent. On failure the
        // list is reloaded from the server.
        mList1.remove(position);
        tv_22.setText(mList1.size() + "个");

        // Raised before post8 so that its failure triggers a reload.
        postPending = true;
        presenter1.post8(param);
        mAdapter1.notifyDataSetChanged();

        if (mList1.isEmpty()) {
            OnOrderNodata();
        }
    }

    @Override
    public String getIdentifier() {
        // Current thread running time in milliseconds, as a string.
        return SystemClock.currentThreadTimeMillis() + "";
    }

    @Override
    public void OnFindex1f3Success(Object o) {

        postPending = false;
        mList1 = new ArrayList<>();

        TikuBean4 result = (TikuBean4) o;
        // The fresh list replaces the local one, and every row is marked enabled before the count
        // is shown.
        mList1 = result.getList();
        for (TikuBean3 bean : mList1) {
            bean.setEnable(true);//全部都是点赞了
        }
        tv_22.setText(mList1.size() + "个");

        if (mList1.size() >= 0) {
            OnOrderSuccess(mList1);
            // from 0 hides both header views. Other values show tv2, and show tv1 only when
            // title_vis is 1.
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
    public void OnFindex1f3Fail(String t) {
        ToastUtils.showShort(t);
        // Reloads when the failure follows a removal post, otherwise shows the error state.
        if (postPending) {
            postPending = false;
            retryDataAdd();
        } else {
            OnOrderFail();
        }
    }

    @Override
    public void OnFindex1f3Nodata(String t) {
        // Shows the empty state for both an empty load and a list emptied by removal.
        OnOrderNodata();
    }
}
