/*
 * Shows a screen with one view hidden and a container shown, then wires up five clickable text
 * views. One of them only shows a toast. The other four each show the same toast and launch an
 * activity found by an action string built from the app's package name; they differ only in the
 * title extra they send. newInstance attaches an optional argument bundle, which initData reads
 * for a "tablayoutId" value and logs. The view fields are filled in configView and dereferenced in
 * handleEvent, so the listeners can only be attached after configView has run. The fragment
 * subscribes to the default EventBus from onStart and unsubscribes in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.d.d3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.libxhnet.EventMsg2;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.kaoyannew2.expandable.ExpandableAdapter;

public class KyFragmentDemo3 extends LifeV4Fragment<BasePresenter> {

    private RecyclerView  recyclerView;
    private ExpandableAdapter adapter;
    private List<MultiItemEntity> dataList;
    private String id2="";

    /**
     * Holds the "tablayoutId" string read from the arguments; stays null when no bundle was passed
     * or the bundle lacks that key.
     */
    private String tablayoutId;
    private LinearLayout ll23ehb1;


    /**
     * 创建实例
     * @param bundle 参数，可为空
     * @return 新的实例
     */
    public static KyFragmentDemo3 newInstance(Bundle bundle) {
        // A null bundle leaves the arguments unset, so initData then skips reading tablayoutId.
        KyFragmentDemo3 fragment = new KyFragmentDemo3();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Each call builds a new presenter bound to this fragment.
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ky_new1_yewu2;
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again every time the fragment returns to the foreground, and EventBus
        // throws if an already registered subscriber registers again, so this check makes repeated
        // starts harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering only here keeps the fragment subscribed while it is stopped, between
        // onStop and a later onStart.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //EventBus接收消息
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 msg) {// 接收事件
        // POSTING delivers the event on the thread that posted it, so code added here may touch
        // views only if the poster runs on the main thread.
        if (msg != null) {
            String action = msg.getAction();
            if (action.equals("ces")) {
            }
        }
    }

    /**
     * These stay null until configView assigns them, and handleEvent calls setOnClickListener on
     * every one of them.
     */
    private TextView tvbg1,tvcc1,tvcc2,tvcc3,tvcc4,tvddef1;
    @Override
    public void configView(View rootView) {
        super.configView(rootView);
        tvbg1=rootView.findViewById(R.id.tvbg1);
        tvcc1=rootView.findViewById(R.id.tvcc1);
        tvcc2=rootView.findViewById(R.id.tvcc2);
        tvcc3=rootView.findViewById(R.id.tvcc3);
        tvcc4=rootView.findViewById(R.id.tvcc4);
        tvddef1=rootView.findViewById(R.id.tvddef1);
        ll23ehb1=rootView.findViewById(R.id.ll23ehb1);

        tvddef1.setVisibility(View.GONE);
        ll23ehb1.setVisibility(View.VISIBLE);
    }


    @Override
    public void handleEvent() {
        super.handleEvent();
        // This button only shows the toast and records the click; it starts no activity.
        tvbg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ToastUtils.showLong("老业务");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvcc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLong("老业务");
                // The action is the package name plus a fixed suffix, so some activity must
                // declare an intent filter for exactly that action; if none matches, startActivity
                // throws ActivityNotFoundException.
                Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.ShuaciAct0");
                // key and supportingKey are always sent as empty strings; only the title differs
                // between the four vocabulary buttons tvcc1 to tvcc4.
                intent.putExtra("key","");
                intent.putExtra("supportingKey","");

                intent.putExtra("title","初中词汇");
               // requireActivity throws IllegalStateException if the fragment is no longer
               // attached when the click is handled.
               requireActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tvcc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLong("老业务");
                Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.ShuaciAct0");
                intent.putExtra("key","");
                intent.putExtra("supportingKey","");

                intent.putExtra("title","高中词汇");
                requireActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvcc3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLong("老业务");
                Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.ShuaciAct0");
                intent.putExtra("key","");
                intent.putExtra("supportingKey","");

                intent.putExtra("title","四级词汇");
                requireActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvcc4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLong("老业务");
                Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.ShuaciAct0");
                intent.putExtra("key","");
                intent.putExtra("supportingKey","");

                intent.putExtra("title","六级/考研词汇");
                requireActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    @Override
    public void initData() {
        super.initData();


        // Arguments exist only when newInstance got a non-null bundle; getString returns null when
        // the bundle lacks "tablayoutId", and the log then reads "onCreate->null".
        if (getArguments() != null) {
           tablayoutId =getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
    }


}
