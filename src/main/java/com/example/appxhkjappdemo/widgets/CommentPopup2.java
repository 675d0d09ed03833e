/*
 * A bottom popup listing the words of a study session, fetched through BeiCiPresenter for a
 * classify key and a study key. onCreate binds the views, builds the adapter, attaches click
 * handlers, creates the presenter and starts the request while the empty view shows loading; the
 * presenter replies through onSuccess or onFail. Tapping a word that has a state dismisses the
 * popup and then starts a study activity by intent action. The type string sets the title, the
 * type sent in the request and the type passed to the activity. The presenter is released when the
 * popup is dismissed.
 */
package com.example.appxhkjappdemo.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhkjappdemo.R;
import com.example.libxhnet.newapi.ibean.Ftk2Bean1;
import com.example.libxhnet.newapi.ibean.WordBean;
import com.example.libxhnet.newapi.ibean.WordListBeanB;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.pelvivel.appcommon.widgets.VerticalRecyclerView;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentPopup2 extends BottomPopupView implements BeiCiView {
    private ImageView backIcon;
    private TextView titleText;
    private EmptyViewNewNew emptyview;
    private VerticalRecyclerView recyclerView;
    private CommonAdapter2 mAdapter1;
    private WordBean bean1;
    private BeiCiPresenter presenter2;
    private Ftk2Bean1 bean0;
    private List<WordBean> data;
    /**
     * Defaults stand when the one-argument constructor is used: empty keys and type "1".
     */
    private String wordClassifyKey = "";
    private String studyKey = "";
    private String type = "1";

    public CommentPopup2(Context context) {
        super(context);
    }

    public CommentPopup2(Context context, String wordClassifyKey, String key, String type) {
        super(context);
        this.wordClassifyKey = wordClassifyKey;
        this.studyKey = key;
        this.type = type;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // findview must run first, because onclick uses backIcon and the mAdapter1 built there,
        // and the presenter must exist before donetwork sends the request.
        findview();
        onclick();
        presenter2 = new BeiCiPresenter();
        presenter2.onCreate(this);
        donetwork();
    }

    private void donetwork() {
        emptyview.loading();
        retryData();
    }

    /**
     * Maps the popup type to the request type: "1" or "2" give "1", and anything else, e.g. "3.2",
     * gives "2".
     */
    private void retryData() {
        String type2 = "1";
        if ("1".equals(type) || "2".equals(type)) {
            type2 = "1";
        } else {
            type2 = "2";
        }
        presenter2.userStydyList(wordClassifyKey, studyKey, type2);
    }

    private void onclick() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, which onSuccess replaced.
                bean1 = mAdapter1.getData().get(position);
                // 只有带状态的条目才进入学习页面
                if (!TextUtils.isEmpty(bean1.getState())) {
                    // The activity is started only after the dismiss finishes, inside the
                    // Runnable.
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            // A word from the current lesson keeps the popup type; otherwise
                            // "1"/"2" become "1.1" and "3.1"/"3.2" become "3.3", so type "2" on
                            // another lesson gives "1.1", and other types pass through unchanged.
                            String typeNew = type;
                            //当前课只用默认类型学习
                            if (studyKey.equals(bean1.getClassifyCatalogRelationKey())) {
                                typeNew = type;
                            } else {
                                if ("1".equals(type) || "2".equals(type)) {
                                    typeNew = "1.1";
                                } else if ("3.1".equals(type) || "3.2".equals(type)) {
                                    typeNew = "3.3";
                                }
                            }
                            // An implicit intent whose action is the app package name plus a fixed
                            // suffix, so it resolves only to an activity declaring that action in
                            // an intent filter.
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct111");
                            intent.putExtra("key", bean1.getClassifyCatalogRelationKey());
                            intent.putExtra("wordClassifyKey", wordClassifyKey);
                            intent.putExtra("wordName", bean1.getWord());
                            intent.putExtra("type", typeNew);
                            // studyKey is never null here, being "" by default, so equals cannot
                            // throw; a matching key yields "1".
                            intent.putExtra("current", studyKey.equals(bean1.getClassifyCatalogRelationKey()) ? "1" : "0");//1，当前课
                            getContext().startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    private void findview() {
        backIcon = findViewById(R.id.ivr1);
        titleText = findViewById(R.id.tv154);
        emptyview = findViewById(R.id.empty_view1);
        recyclerView = findViewById(R.id.recyclerView);
        // Types other than these four keep the title set in the layout.
        if ("1".equals(type) || "2".equals(type)) {
            titleText.setText("今日背词列表");
        } else if ("3.1".equals(type) || "3.2".equals(type)) {
            titleText.setText("今日复习列表");
        }
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        emptyview.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
        // A retry shows loading again and resends the request with the same keys and type.
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                retryData();
            }
        });
        data = new ArrayList<>();
        // The adapter receives studyKey at construction, so the one-argument constructor passes an
        // empty key.
        mAdapter1 = new CommonAdapter2(studyKey);
        recyclerView.setAdapter(mAdapter1);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        // Releases the presenter on each dismissal, including the dismissal before an item's
        // activity starts.
        if (null != presenter2) {
            presenter2.onDestory();
        }
    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getScreenHeight(getContext());
    }

    @Override
    public String getIdentifier() {
        // Returns the current time in milliseconds as text, so each call yields a new value.
        return System.currentTimeMillis() + "";
    }

    @Override
    public void onSuccess(Object bean) {
        // Only a WordListBeanB is handled; any other result leaves the view as it was.
        if (bean instanceof WordListBeanB) {
            data = new ArrayList<>();
            data.addAll(((WordListBeanB) bean).getWordList());
            // An empty list shows the no-data state and returns before setNewData, so the adapter
            // keeps whatever it showed before.
            if (data.size() == 0) {
                emptyview.nodata();
                return;
            }
            emptyview.success();
            mAdapter1.setNewData(data);
        }
    }

    @Override
    public void onFail(String e) {
        // A failure shows the same no-data state as an empty list, and the message is not shown.
        emptyview.nodata();
    }
}
