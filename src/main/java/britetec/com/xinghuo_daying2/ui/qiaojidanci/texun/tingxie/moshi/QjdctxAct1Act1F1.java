/*
 * A dictation-mode page built on QjdctxAct1Act1F1Base1. When the network step starts, it reads the
 * word keys saved under "听写模式点开始按钮bean" from MMKV, resets the position counters to a single item
 * and calls setdata1 to load that item. When the audio succeeds, it turns off auto mode in the
 * assets utility and, 100 ms later on the main looper, calls setdata211 with lav_play1. The page
 * registers with EventBus in onStart and unregisters in onDestroy, where it also clears work still
 * queued on gHandler2.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxie.moshi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base.QjdctxAct1Act1F1Base1;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.GetAssetsFileMP3TXTJSONAPKUtil2;

public class QjdctxAct1Act1F1 extends QjdctxAct1Act1F1Base1 {

    private final int MESSAGE_UPDATE_VIEW2 = 2;

    private Handler gHandler2 = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

            }
            return true;
        }
    });

    /**
     * Arguments are attached only when non-null; onCreate reads them only if present, so without
     * them the base fields keep their defaults.
     */
    public static QjdctxAct1Act1F1 newInstance(Bundle args) {
        QjdctxAct1Act1F1 fragment = new QjdctxAct1Act1F1();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void configView(View rootView) {
        super.configView(rootView);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void onDestroy() {
        if (gHandler2 != null) {
            gHandler2.removeCallbacksAndMessages(null);
        }
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check stops a repeated onStart from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)//注册
    public void update(EventMsg mMessageEvent) {
        if (mMessageEvent != null) {
            String action = mMessageEvent.getAction();
            // A switch on a null String throws NullPointerException, so every event must carry an
            // action.
            switch (action) {
                case "mediaPlayerrelease":

                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            // The default equals the key, so an unset entry returns "我的-搜索列表" itself.
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        }
    }

    @Override
    protected void donetwork() {


        String id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");//区分 进入听写模式列表fragment
        if (id11.equals("听写模式设置")) {

        }


        id11 = MmkvUtils.getInstance().get_common("QjdctxAct1Act1F1F1name2");//区分 进入听写模式列表fragment
        if (id11.equals("act")) {

        } else if (id11.equals("pop")) {

        }
        FqjdctxMyBean8 mList1bean = MmkvUtils.getInstance().get_common_json("听写模式点开始按钮bean", FqjdctxMyBean8.class);
        // If no bean was saved, cishukey and dancikey keep their earlier values.
        if (mList1bean != null) {
            cishukey = mList1bean.getWord().getWordClassifyKey();
            dancikey = mList1bean.getWord().getClassifyCatalogRelationKey();
        }

        // The counters are set before setdata1 so the base loads with them. With conut_pos 1,
        // max_progress is also 1.
        first_pos = 0;
        first_pos2 = 0;
        conut_pos = 1;//需要根据接口数据变化
        max_progress = conut_pos;
        tx_edt1_enable = false;
        setdata1(first_pos2, cishukey, dancikey);
    }

    @Override
    protected void onsuccess_music(int progress, Object object) {
        GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).setIs_auto(false);
        // The 100 ms post runs on the main looper, and onDestroy removes it if it is still
        // pending.
        gHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                setdata211(lav_play1, url1, loop1, looptime);
            }
        }, 100);
    }
}
