/*
 * Follows the same load path as QjdctxAct1Act1F1 but plays through lav_play2. Before each play it
 * rebuilds the repeat count and interval from the MMKV settings under key6 and key7. It also
 * listens for "mediaPlayerrelease" events: position 0 replays the audio after 100 ms and position
 * 1 calls setdata22. gHandler maps message what == 1 to set_view on the main thread, and gHandler2
 * carries the delayed playback runnables that onDestroy clears.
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

public class QjdctxAct1Act1F2 extends QjdctxAct1Act1F1Base1 {

    private final int MESSAGE_UPDATE_VIEW = 1;
    private final int MESSAGE_UPDATE_VIEW2 = 2;
    /**
     * Messages sent with what MESSAGE_UPDATE_VIEW (1) run set_view on the main looper.
     */
    private Handler gHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_UPDATE_VIEW:
                    set_view();
                    break;

            }
            return true;
        }
    });
    private Handler gHandler2 = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

            }
            return true;
        }
    });

    public static QjdctxAct1Act1F2 newInstance(Bundle args) {
        QjdctxAct1Act1F2 fragment = new QjdctxAct1Act1F2();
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)//注册
    public void update(EventMsg mMessageEvent) {
        if (mMessageEvent != null) {
            String action = mMessageEvent.getAction();
            // A null action makes this String switch throw NullPointerException.
            switch (action) {
                case "mediaPlayerrelease":
                    if (mMessageEvent.getPosition() == 0) {
                        gHandler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Settings are stored as strings with "0" as the default. For
                                // example, key6 "2" gives loop1 3 and key7 "1" gives looptime
                                // (1+1)*5 = 10, while unset values give 1 and 5. A non-numeric
                                // value makes parseInt throw NumberFormatException.
                                int loop = Integer.parseInt(MmkvUtils.getInstance().get_common(key6, "0"));
                                loop1 = loop + 1;
                                int loopTimeSetting = Integer.parseInt(MmkvUtils.getInstance().get_common(key7, "0"));
                                looptime = (loopTimeSetting + 1) * 5;
                                setdata211(lav_play2, url1, loop1, looptime);
                            }
                        }, 100);
                    } else if (mMessageEvent.getPosition() == 1) {
                        setdata22();
                    }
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
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        }
    }

    @Override
    protected void donetwork() {
        // The default equals the key, so an unset entry returns "我的-搜索列表".
        String id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");//区分 进入听写模式列表fragment
        if (id11.equals("听写模式设置")) {
        }

        id11 = MmkvUtils.getInstance().get_common("QjdctxAct1Act1F1F1name2");//区分 进入听写模式列表fragment
        if (id11.equals("act")) {

        } else if (id11.equals("pop")) {

        }
        FqjdctxMyBean8 mList1bean = MmkvUtils.getInstance().get_common_json("听写模式点开始按钮bean", FqjdctxMyBean8.class);
        // If no bean was saved, the keys keep their earlier values.
        if (mList1bean != null) {
            cishukey = mList1bean.getWord().getWordClassifyKey();
            dancikey = mList1bean.getWord().getClassifyCatalogRelationKey();
        }

        // Set before setdata1 so the base loads a single item (max_progress 1).
        first_pos = 0;
        first_pos2 = 0;
        conut_pos = 1;//需要根据接口数据变化
        max_progress = conut_pos;
        tx_edt1_enable = false;
        setdata1(first_pos2, cishukey, dancikey);
    }

    @Override
    protected void onsuccess_music(int progress, Object object) {
        // The cast throws ClassCastException if the base passes any other type.
        FqjdctxMyBean8 SysyTntroBean1 = (FqjdctxMyBean8) object;
        GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity()).setIs_auto(false);
        gHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Read again at play time, so changes to the key6/key7 settings apply to the first
                // playback too.
                int loop = Integer.parseInt(MmkvUtils.getInstance().get_common(key6, "0"));
                loop1 = loop + 1;

                int loopTimeSetting = Integer.parseInt(MmkvUtils.getInstance().get_common(key7, "0"));
                looptime = (loopTimeSetting + 1) * 5;
                setdata211(lav_play2, url1, loop1, looptime);
            }
        }, 100);
    }
}
