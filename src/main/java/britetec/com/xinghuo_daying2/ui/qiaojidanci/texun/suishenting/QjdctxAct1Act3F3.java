/*
 * Practice fragment for portable-listening mode that plays the word set chosen on the settings
 * screen. It registers with EventBus in onStart and unregisters in onDestroy. donetwork reads the
 * word bean saved by QjdctxAct1Act1F1F3 to get the word-set and category keys, resets its counters
 * and loads data through setdata1. Both a play result and a "mediaPlayerrelease" event at position
 * 0 schedule setdata212 on the main thread after 100 ms, with loop count and loop time read from
 * stored settings.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.suishenting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base.QjdctxAct1Act1F1Base1;

//随身听要去练习
public class QjdctxAct1Act3F3 extends QjdctxAct1Act1F1Base1 {


    /**
     * Message codes that each handler compares against msg.what.
     */
    private final int MESSAGE_UPDATE_VIEW = 1;//设置view
    private final int MESSAGE_UPDATE_VIEW2 = 2;//设置view

    private Handler gHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPDATE_VIEW) {
                set_view();
            }
        }
    };
    /**
     * Posts delayed runnables on the main looper, so their view work runs on the UI thread
     * whatever thread requested it.
     */
    private Handler gHandler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPDATE_VIEW2) {

            }
        }
    };

    public static QjdctxAct1Act3F3 newInstance(Bundle args) {
        QjdctxAct1Act3F3 fragment = new QjdctxAct1Act3F3();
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
    public void configView(View mRootView) {
        super.configView(mRootView);

    }


    @Override
    public void handleEvent() {
        super.handleEvent();


    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing gHandler2 drops any pending 100 ms runnable, so setdata212 cannot run after the
        // fragment is destroyed.
        gHandler2.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while registration lasts until onDestroy, and EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) { //加上判断
            EventBus.getDefault().register(this);
        }
    }

    /**
     * POSTING delivers on the poster's thread; position 0 hops to the main thread through
     * gHandler2, but the other branches run where the event was posted.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg msg) {
        if (null != msg) {

            if (msg.getAction().equals("mediaPlayerrelease")) {


                // Position 0 replays after a delay, position 1 calls setdata22, and position 2
                // marks playback on and refreshes the music view.
                if (msg.getPosition() == 0) {
                    gHandler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String cishu = MmkvUtils.getInstance().get_common(key6, "0");
                            // A stored "2" under key6 gives loop1 = 3, and a stored "1" under key7
                            // gives looptime = (1 + 1) * 5 = 10. Both stored values must parse as
                            // integers.
                            loop1 = Integer.parseInt(cishu) + 1;

                            String cishu1 = MmkvUtils.getInstance().get_common(key7, "0");
                            looptime = (Integer.parseInt(cishu1) + 1) * 5;

                            setdata212(url1, loop1, looptime);
                        }
                    }, 100);
                } else if (msg.getPosition() == 1) {
                    setdata22();
                } else if (msg.getPosition() == 2) {
                    is_bo = true;
                    set_music_view2(is_bo);
                }

            }

            if (msg.getAction().equals("mediaPlayerrelease1")) {
                if (msg.getPosition() == 1) {
                    // Position 1 of this action triggers iv124's click handler as if the user had
                    // tapped it.
                    iv124.performClick();
                }

            }
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            // If the key was never written, the default is the key text itself.
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        }

    }

    @Override
    protected void donetwork() {
        String id111 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        if (id111.equals("听写模式设置")) {

        }


        //判断点击了那个按钮进入的 事项页面 右上角是否隐藏或者展示
        String s1 = MmkvUtils.getInstance().get_common("QjdctxAct1Act3F1F1name2");

        if (s1.equals("act")) {

        }

        if (s1.equals("pop")) {

        }


        FqjdctxMyBean8 data = MmkvUtils.getInstance().get_common_json("随身听模式点开始按钮bean", FqjdctxMyBean8.class);
        // A missing bean leaves cishukey and dancikey as they were; a bean whose getWord() is null
        // throws here.
        if (data != null) {
            cishukey = data.getWord().getWordClassifyKey();//单词集名字对应的数据
            dancikey = data.getWord().getClassifyCatalogRelationKey();//分类id入参
        }


        // Sets up a single item with a maximum progress of 1 and disables editing before loading.
        first_pos = 0;
        first_pos2 = 0;
        conut_pos = 1;
        max_progress = conut_pos;
        tx_edt1_enable = false;
        setdata1(first_pos2, cishukey, dancikey);
    }

    @Override
    protected void onsuccess_music(int cishu, Object data1) {

        FqjdctxMyBean8 data = (FqjdctxMyBean8) data1;

        // Repeats the event path's delayed computation, so a load result and a position 0 release
        // event restart playback the same way.
        gHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                String cishu = MmkvUtils.getInstance().get_common(key6, "0");
                loop1 = Integer.parseInt(cishu) + 1;

                String cishu1 = MmkvUtils.getInstance().get_common(key7, "0");
                looptime = (Integer.parseInt(cishu1) + 1) * 5;

                setdata212(url1, loop1, looptime);
            }
        }, 100);


    }
}
