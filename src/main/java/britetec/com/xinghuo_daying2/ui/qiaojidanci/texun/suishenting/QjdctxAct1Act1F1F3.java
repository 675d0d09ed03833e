/*
 * Settings screen for portable-listening mode, built on a shared base fragment whose fields and
 * views it fills in. set_view binds this screen to its own storage keys, and the save handlers
 * read and write those keys through MmkvUtils. Saving validates the word time and sends the chosen
 * options through presenter3.get1. onclik_save_backdata stores the returned word bean and the
 * current selections, posts an EventBus message, then either opens the practice activity or goes
 * back, depending on the stored entry mode. The reset and loop-save handlers rewrite the same
 * stored keys.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.suishenting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base.QjdctxAct1Act1F1F123;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.GetAssetsFileMP3TXTJSONAPKUtil2;

/**
 * 随身听模式设置 一定要知道key1 key111 key112 cishukey dancikey
 */
public class QjdctxAct1Act1F1F3 extends QjdctxAct1Act1F1F123 {


    @Override
    public int getLayoutResId() {
        return britetec.com.xinghuo_daying2.R.layout.qjdc_f43;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void set_view() {
        tv_fw1.setText("播放范围");
        tv_fw2.setText("背词时间");
        tv_fw3.setText("是否筛除已播放");
        ll58992.setVisibility(View.GONE);
        ll58993.setVisibility(View.GONE);
        ll58994.setVisibility(View.VISIBLE);
        key1 = "QjdctxAct1Act3F1F1-flowLayouttip1";
        key111 = "QjdctxAct1Act3F1F1-flowLayouttip111";
        key112 = "QjdctxAct1Act3F1F1-flowLayouttip112";
        // key113 is the same literal key that QjdctxAct1Act3F3.donetwork reads, so both screens
        // see the same entry mode.
        key113 = "QjdctxAct1Act3F1F1name2";
        cishukey = "wordClassifyKey3";//单词集名字对应的数据
        dancikey = "classifyKey3";//分类id入参
        key2 = "QjdctxAct1Act3F1F1-flowLayouttip2";
        key3 = "QjdctxAct1Act3F1F1-flowLayouttip3";
        key4 = "QjdctxAct1Act3F1F1-flowLayouttip4";
        key5 = "QjdctxAct1Act3F1F1-flowLayouttip5";
        key6 = "QjdctxAct1Act3F1F1-flowLayouttip6";
        key7 = "QjdctxAct1Act3F1F1-flowLayouttip7";
        key8 = "QjdctxAct1Act3F1F1-flowLayouttip8";


        //判断点击了那个按钮进入的 事项页面 右上角是否隐藏或者展示
        String s1 = MmkvUtils.getInstance().get_common(key113);
        // "act" shows ll_txsx1 and "pop" hides it; any other stored value leaves the layout's own
        // visibility.
        if (s1.equals("act")) {
            ll_txsx1.setVisibility(View.VISIBLE);
        }

        if (s1.equals("pop")) {
            ll_txsx1.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        super.initData();

        // Without arguments, tablayoutId and key keep whatever values they already had.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            key = getArguments().getString("key");
        }
    }

    @Override
    protected void onclik_chongzhi() {
        // key4 and key8 are not touched here, so their stored values survive a reset.
        MmkvUtils.getInstance().set_common(key111, "");
        MmkvUtils.getInstance().set_common(key112, "");
        MmkvUtils.getInstance().set_common(key1, "0");
        MmkvUtils.getInstance().set_common(key2, "0");
        MmkvUtils.getInstance().set_common(key3, "0");

        MmkvUtils.getInstance().set_common(key5, "0");
        MmkvUtils.getInstance().set_common(key6, "0");
        MmkvUtils.getInstance().set_common(key7, "0");
        currentpos1 = 0;


        // Concatenation runs left to right, so 0 + 1 gives 1 before becoming text: tip11 is "1".
        String tip11 = currentpos1 + 1 + "";
        String tip22 = MmkvUtils.getInstance().get_common("wordClassifyKey1", "");
        setdata(tip11, tip22);
    }

    @Override
    protected void onclik_save() {
        String tip5 = MmkvUtils.getInstance().get_common(key113);
        // tip6 is "0" for "act", "1" for "pop", and stays "0" for any other mode.
        String tip6 = "0";

        if (tip5.equals("act")) {
            tip6 = "0";
        }

        if (tip5.equals("pop")) {
            tip6 = "1";
        }

        String tip1 = currentpos1 + "";//0 单词集+单词  1:错词


        // Positions 0 and 1 map to "0" and "1"; any other position falls back to "0".
        String tip2 = "0";
        if (currentpos1 == 0) {
            tip2 = "0";
        } else if (currentpos1 == 1) {
            tip2 = "1";
        }


        // Position 0 uses the stored word-set key, others use the field tip112, and mode "1"
        // clears it: currentpos1 = 1 gives tip2 "1" and tip112 "".
        String tip112 = MmkvUtils.getInstance().get_common("wordClassifyKey", "");
        if (currentpos1 != 0) {
            tip112 = this.tip112;
        }

        if (tip2.equals("1")) {
            tip112 = "";
        }


        //8、背词时间
        String tip21 = this.tip21;


        //7、 是否筛除已播放
        String tip3 = currentpos3 + 1 + "";

        String tip4 = "0";
        if (currentpos4 == 0) {
            tip4 = "0";
        } else if (currentpos4 == 1) {
            tip4 = "0";
        }

        String tip22 = "";
        String tip23 = "";
        String tip24 = "";
        String tip25 = "";

        // The check sits after the parameters are built but before the request, so an empty time
        // sends nothing.
        if (TextUtils.isEmpty(tip21)) {
            ToastUtils.showLong("背词时间不能为空");
            return;
        }

        // Arguments go in this order: the fixed "3", entry mode, play range, word-set key, word
        // time, filter flag, then four empty strings.
        presenter3.get1("3",
                tip6,
                tip2,
                tip112,
                tip21,//背词时间
                tip3,
                tip22,
                tip23,
                tip24,
                tip25);

    }


    @Override
    protected void onclik_save2() {

        String tip8 = currentpos6 + "";//loop1
        String tip9 = currentpos7 + "";//looptime

        // Loop count and loop time are stored as raw list positions, not as counts or seconds.
        MmkvUtils.getInstance().set_common(key6, tip8);
        MmkvUtils.getInstance().set_common(key7, tip9);
        GetAssetsFileMP3TXTJSONAPKUtil2 getAssetsFileMP3TXTJSONAPKUtil2 = GetAssetsFileMP3TXTJSONAPKUtil2.getInstance(requireActivity());
        // The loop is set to 0 before leaving the screen.
        getAssetsFileMP3TXTJSONAPKUtil2.setLoop(0);
        requireActivity().onBackPressed();

    }

    @Override
    protected void onclik_save_backdata(FqjdctxMyBean8 data) {

        // This check guards every getWord() dereference below; a missing word or relation key
        // means nothing is left to play.
        if (data.getWord() == null || data.getWord().getClassifyCatalogRelationKey() == null) {
            ToastUtils.showLong("所选单词已全部播放完成");
            return;
        }


        // QjdctxAct1Act3F3.donetwork reads this bean back under the same literal key to get its
        // word-set and category keys.
        MmkvUtils.getInstance().set_common_json2("随身听模式点开始按钮bean", data);


        MmkvUtils.getInstance().set_common(cishukey, data.getWord().getWordClassifyKey());
        MmkvUtils.getInstance().set_common(dancikey, data.getWord().getClassifyCatalogRelationKey());

        // This write comes after the one above, so cishukey ends up holding tip112, not the bean's
        // word-set key.
        MmkvUtils.getInstance().set_common(cishukey, tip112);
        // The non-empty marker is what lets the "act" branch below start the activity;
        // onclik_chongzhi clears it back to "".
        MmkvUtils.getInstance().set_common(key112, "保存了");
        MmkvUtils.getInstance().set_common(key1, currentpos1 + "");
        MmkvUtils.getInstance().set_common(key111, tip111);
        MmkvUtils.getInstance().set_common(key2, currentpos2 + "");
        MmkvUtils.getInstance().set_common(key3, currentpos3 + "");
        MmkvUtils.getInstance().set_common(key5, currentpos5 + "");
        MmkvUtils.getInstance().set_common(key6, currentpos6 + "");
        MmkvUtils.getInstance().set_common(key7, currentpos7 + "");
        // The event is posted before navigation, so subscribers hear of the save whichever branch
        // follows.
        EventBus.getDefault().post(new EventMsg("QjdctxAct1Act1F1F123", 0));




        String s2 = MmkvUtils.getInstance().get_common(key113);

        if (s2.equals("act")) {
            String tip112 = MmkvUtils.getInstance().get_common(key112, "");
            if (!TextUtils.isEmpty(tip112)) {
                // Builds an implicit action from the app's package name, so the target must
                // declare that action in its intent filter.
                String action1 = AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act3";
                Intent intent1 = new Intent(action1);
                intent1.putExtra("name", "随身听模式设置");
                // QjdctxAct1Act3F3.onCreate reads this value into id11.
                MmkvUtils.getInstance().set_common("我的-搜索列表", "随身听模式设置");
                startActivity(intent1);
            }
        }


        if (s2.equals("pop")) {
            // Position 2 of this event is the one QjdctxAct1Act3F3 handles by setting is_bo true
            // and refreshing the music view.
            EventBus.getDefault().post(new EventMsg("随身听模式详情页面", 2));
            requireActivity().onBackPressed();
        }


    }


    @Override
    public void handleEvent() {
        super.handleEvent();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    public static QjdctxAct1Act1F1F3 newInstance(Bundle args) {
        QjdctxAct1Act1F1F3 fragment = new QjdctxAct1Act1F1F3();
        // With null args no arguments are set, so initData skips reading tablayoutId and key.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void configView(View view) {
        super.configView(view);
    }
}
