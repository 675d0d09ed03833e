/*
 * Shows a full-height bottom sheet whose body is a settings fragment chosen by the title passed to
 * the constructor. onCreate registers with EventBus, wires the close button and calls retryData.
 * retryData sets the title, adds the matching fragment into the container frame and keeps it in
 * hostedFragment. onDismiss removes that fragment and clears the field, and onShow adds a new one
 * when the field is empty, so each showing hosts a fresh fragment. An EventMsg whose action equals
 * one of the three fragment class names closes the sheet.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.libxhnet.newapi.ibean.Ftk2Bean1;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.EventMsg;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.qiaojidanci.texun.QjdctxAct1Act1F1F1;
import britetec.com.xinghuo_daying.qiaojidanci.texun.QjdctxAct1Act2F1F1;
import britetec.com.xinghuo_daying.qiaojidanci.texun.QjdctxAct1Act3F1F1;

public class CommentPopup4 extends BottomPopupView {

    private EmptyViewNewNew emptyview;
    private FrameLayout recyclerView;
    private Ftk2Bean1 bean0;
    private ImageView ivr1;
    private String questionKey;
    private TextView tv154;
    private Context context;
    private String name;
    private LifeV4Fragment hostedFragment;

    //传递自定义的内容
    public CommentPopup4(Context context, String name) {
        // context must be an AppCompatActivity, because retryData and onDismiss cast it to reach
        // its support fragment manager.
        super(context);
        this.context = context;
        this.name = name;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in onCreate.
        EventBus.getDefault().unregister(this);
    }

    //dismiss掉弹窗
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg message) {
        if (message == null) {
        } else {
            // With POSTING, this runs on the thread that posted the event. Only an exact string
            // match on the action dismisses the sheet.
            if (message.getAction().equals("QjdctxAct1Act1F1F1") || message.getAction().equals("QjdctxAct1Act2F1F1") || message.getAction().equals("QjdctxAct1Act3F1F1")) {
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The isRegistered guard matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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
        tv154.setText(name);
        // Content is shown at once, since nothing is loaded asynchronously.
        emptyview.success();
        Bundle bundle = new Bundle();
        LifeV4Fragment fragment = null;
        // An exact, case-sensitive match of the title picks the fragment, and its class name
        // becomes the transaction tag.
        String fragment_tag = "";
        //对数据进行处理
        if (name.equals("听写模式设置")) {
            fragment = QjdctxAct1Act1F1F1.newInstance(bundle);
            fragment_tag = QjdctxAct1Act1F1F1.class.getName();
        } else if (name.equals("速刷模式设置")) {
            fragment = QjdctxAct1Act2F1F1.newInstance(bundle);
            fragment_tag = QjdctxAct1Act2F1F1.class.getName();
        } else if (name.equals("随身听模式设置")) {
            fragment = QjdctxAct1Act3F1F1.newInstance(bundle);
            fragment_tag = QjdctxAct1Act3F1F1.class.getName();
        }
        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().
                add(R.id.container_framelayout111, fragment, fragment_tag).show(fragment)
                .commit();
        // Kept so that onDismiss removes exactly this instance and onShow can tell whether a
        // fragment is attached.
        hostedFragment = fragment;
    }

    private void onclick() {
        ivr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentPopup4.this.dismiss();
            }
        });
    }

    private void findview() {
        tv154 = findViewById(R.id.tv154);
        ivr1 = findViewById(R.id.ivr1);
        emptyview = findViewById(R.id.empty_view1);
        // This field holds the fragment container frame, and the empty view is bound to it.
        recyclerView = findViewById(R.id.container_framelayout111);
        emptyview.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "");
        emptyview.bind(recyclerView)
                .setRetryListener(new EmptyViewNewNew.RetryListener() {
                    @Override
                    public void retry() {
                        // A retry runs retryData again, which adds a fragment to the container.
                        emptyview.loading();
                        retryData();
                    }
                });

    }


    @Override
    protected void onShow() {
        super.onShow();
        // The first showing follows onCreate, which has already attached a fragment, so this
        // branch only runs after onDismiss has cleared it.
        if (hostedFragment == null) {
            retryData();
        }
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // commitAllowingStateLoss is used because a dismiss can arrive after the activity has
        // saved its state, where a plain commit throws IllegalStateException.
        if (hostedFragment != null) {
            ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction()
                    .remove(hostedFragment).commitAllowingStateLoss();
            hostedFragment = null;
        }
    }

    @Override
    protected int getMaxHeight() {
        // Multiplying by 1 makes the cap the full screen height.
        return XPopupUtils.getScreenHeight(getContext()) * 1;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup4;
    }
}
