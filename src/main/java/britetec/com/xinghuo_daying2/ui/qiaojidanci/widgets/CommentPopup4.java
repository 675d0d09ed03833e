/*
 * Shows a bottom popup titled with the given name that hosts one settings fragment, picked by
 * matching the name against three fixed mode titles. onCreate registers the popup on the default
 * EventBus before it sets up views, handlers and the fragment, and onDestroy unregisters it again.
 * An event whose action is one of three known strings closes the popup. The fragment is placed in
 * container_framelayout111 through the hosting activity's support FragmentManager.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.Ftk2Bean1;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base.QjdctxAct1Act1F1F123;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.suishenting.QjdctxAct1Act1F1F3;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.sutong.QjdctxAct1Act1F1F2;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxie.QjdctxAct1Act1F1F1;

//自定义内容写在CommentPopup中
public class CommentPopup4 extends BottomPopupView {

    private EmptyViewNewNew emptyview;
    private FrameLayout recyclerView;
    private Context context;
    private TextView titleView;
    private ImageView closeButton;

    /**
     * Not set or read anywhere in this class.
     */
    private String questionKey;

    private Ftk2Bean1 bean0;



    /**
     * Shown as the title and also picks the fragment, so it must match one of the three mode
     * titles exactly.
     */
    private String name;

    public CommentPopup4(@NonNull Context context, String name) {
        super(context);
        this.context = context;
        this.name = name;

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup4; //对应布局文件，只不过是接口暴露给开发者用来实现的
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this handler on the thread that posted the event, and dismiss() is called
     * there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg event) {
        if (event == null) return;
        String action = event.getAction();
        // Any of the three action strings closes the popup; other actions are ignored.
        if (action.equals("QjdctxAct1Act1F1F1") ||action.equals("QjdctxAct1Act2F1F1") ||action.equals("QjdctxAct1Act3F1F1") ) {
            dismiss();
        }

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The isRegistered check keeps a second onCreate from registering the same popup twice.
        if (!EventBus.getDefault().isRegistered(CommentPopup4.this)) {      // 注册EventBus
            EventBus.getDefault().register(CommentPopup4.this);
        }
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        emptyview.loading();
        retryData();
    }

    private void retryData() {

        titleView.setText(name);
        // Switches the empty view to success right away, since nothing is loaded here and the
        // fragment is the content.
        emptyview.success();

        // The bundle passed to every mode is empty.
        Bundle bundle1 = new Bundle();

        QjdctxAct1Act1F1F123 fragment = null;
        String tag = "";

        if (name.equals("听写模式设置")){

            fragment=QjdctxAct1Act1F1F1.newInstance(bundle1);
            // The fragment's class name is its tag, so a fragment left from an earlier popup can
            // be found and replaced.
            tag= QjdctxAct1Act1F1F1.class.getName();
        }else if (name.equals("速刷模式设置")){

            fragment=QjdctxAct1Act1F1F2.newInstance(bundle1);
            tag= QjdctxAct1Act1F1F2.class.getName();
        }else if (name.equals("随身听模式设置")){

            fragment=QjdctxAct1Act1F1F3.newInstance(bundle1);
            tag= QjdctxAct1Act1F1F3.class.getName();
        }

        // context must be an AppCompatActivity; any other context makes this cast throw.
        FragmentManager manager =  ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        Fragment old = manager.findFragmentByTag(tag);
        // Removes the earlier fragment with the same tag in this same transaction, so the
        // container never holds two copies of one mode.
        if (old != null) {
            ft.remove(old);
        }
        ft.add(R.id.container_framelayout111, fragment, tag).show(fragment).commit();

    }

    private void onclick() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void findview() {
        titleView = findViewById(R.id.tv154);
        closeButton = findViewById(R.id.ivr1);
        emptyview = findViewById(R.id.empty_view1);
        recyclerView = findViewById(R.id.container_framelayout111);


        emptyview.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
        // A retry runs retryData again, which sets the title again and adds a fresh fragment in
        // place of the old one.
        emptyview.bind(recyclerView).setRetryListener(new EmptyViewNewNew.RetryListener() {
            @Override
            public void retry() {
                emptyview.loading();
                retryData();
            }
        });


    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Allows the popup to grow to the full screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 1.0f);
    }






}
