/*
 * Shows a full-height bottom sheet listing generated sample entries, and opens a demo activity
 * when a child view of an entry is tapped. onCreate looks up the views, attaches the listeners,
 * creates the presenter and starts the first load. retryData fills the shared data list with
 * fifteen entries and, after a 100 ms delay, hands it to the adapter and switches the empty view
 * from loading to content. The empty view's retry callback reuses the same retryData path. The
 * presenter gets this popup as its view and is destroyed in onDismiss.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.example.libxhnet.newapi.ibean.Ftk2Bean1;
import com.example.libxhnet.newapi.ipresenter.Ftiku12Presenter;
import com.example.libxhnet.newapi.iview.Ftiku12View;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupdemo.XpopupDemoActivity;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import com.pelvivel.appcommon.widgets.VerticalRecyclerView;

public class CommentPopup2 extends BottomPopupView implements Ftiku12View {

    private EmptyViewNewNew emptyview;
    private VerticalRecyclerView recyclerView;
    private CommonAdapter2 mAdapter1;
    private List<Ftiku2Bean1> data;
    private Ftiku12Presenter presenter2;
    private String questionKey;
    private Ftk2Bean1 bean0;
    private ImageView ivr1;
    private Ftiku2Bean1 bean1;

    public CommentPopup2(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // findview must run first, because onclick attaches listeners to ivr1 and mAdapter1, which
        // stay null until findview assigns them.
        findview();
        onclick();
        presenter2 = new Ftiku12Presenter();
        // Registers this popup as the presenter's view, so its results come back through the
        // OnFtiku12 callbacks below.
        presenter2.onCreate(this);
        donetwork();
    }

    private void donetwork() {
        emptyview.loading();
        retryData();
    }

    private void retryData() {
        data = new ArrayList<>();
        // Builds fifteen entries with ids "0" to "14", a "name" plus index, the current
        // millisecond time as a string, and "0" as the last field.
        for (int i = 0; i < 15; i++) {
            String contents = i + "这是一个自定义Bottom类型的弹窗！你可以在里面添加任何滚动的View，我已经智能处理好嵌套滚动，你只需编写UI和逻辑即可！";
            String time1 = "" + System.currentTimeMillis();
            String name = "name" + i;
            data.add(new Ftiku2Bean1(i + "", "https://s2.51cto.com/wyfs02/M01/89/BA/wKioL1ga-u7QnnVnAAAfrCiGnBQ946_middle.jpg", name, "公开,审核中,审核未通过,仅自己可见", contents, time1, "0"));
        }
        // The handler posts to the looper of the calling thread, which is the UI thread when
        // called from onCreate or the retry callback; the runnable touches views, so it must run
        // there.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                emptyview.success();
                // The runnable reads the data field when it runs, not when it was posted, so two
                // retries within 100 ms both show the newer list.
                mAdapter1.setNewData(data);
            }
        }, 100);
    }

    private void onclick() {
        ivr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentPopup2.this.dismiss();
            }
        });
        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, and the tapped entry is kept in
                // bean1.
                Ftiku2Bean1 data = mAdapter1.getData().get(position);
                bean1 = data;
                // dismissWith runs the runnable once the sheet has finished dismissing, so the
                // activity starts after the sheet is gone, using the popup's context.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        getContext().startActivity(new Intent(getContext(),XpopupDemoActivity.class));
                    }
                });
                switch (view.getId()) {

                }
            }
        });
    }

    private void findview() {
        ivr1 = findViewById(R.id.ivr1);
        emptyview = findViewById(R.id.empty_view1);
        recyclerView = findViewById(R.id.recyclerView);
        // The cast assumes the recycler still has a SimpleItemAnimator, as the default one is.
        // Turning off change animations makes changed rows redraw in place instead of
        // cross-fading.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        emptyview.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
        // The empty view is tied to the list, and its retry button shows loading again and reloads
        // through retryData.
        emptyview.bind(recyclerView)
                .setRetryListener(new EmptyViewNewNew.RetryListener() {
                    @Override
                    public void retry() {
                        emptyview.loading();
                        retryData();
                    }
                });
        data = new ArrayList<>();
        mAdapter1 = new CommonAdapter2();
        // The adapter starts empty; rows arrive later through setNewData.
        recyclerView.setAdapter(mAdapter1);
    }


    @Override
    protected void onShow() {
        super.onShow();
    }


    @Override
    protected void onDismiss() {
        if (presenter2 != null) {
            // The null check covers a dismiss that happens before onCreate has created the
            // presenter.
            presenter2.onDestory();
        }
    }

    @Override
    protected int getMaxHeight() {
        // Multiplying by 1 caps the sheet at exactly the full screen height.
        return XPopupUtils.getScreenHeight(getContext()) * 1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup2;
    }

    @Override
    public String getIdentifier() {
        return System.currentTimeMillis() + "";
    }

    @Override
    public void OnFtiku12Success(Object object, int tag) {
        data = new ArrayList<>();
        if (data.size() == 0) {
            emptyview.nodata();
        } else {
            emptyview.success();
            mAdapter1.setNewData(data);
        }
    }

    @Override
    public void OnFtiku12Nodata(String message, int tag) {
        emptyview.nodata();
    }

    @Override
    public void OnFtiku12Fail(String message, int tag) {
        // A failure is handled like an empty result, as both call nodata.
        emptyview.nodata();
    }
}
