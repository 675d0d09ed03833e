/*
 * Fragment for the dictation settings tab, built on the shared QjdctxAct1Act1F1F123 base. set_view
 * sets the labels, shows the ll58992 panel, and chooses MMKV keys with the QjdctxAct1Act1F1F1
 * prefix. onclik_save maps the chosen positions to a presenter3.get1 request with mode "1".
 * onclik_save_backdata saves the choices, posts an EventBus message, and then routes by the
 * reply's listen form and by the stored key113 value "act" or "pop". Reset and save both work
 * through the base's fields currentpos1 to currentpos7 and tip111, tip112 and tip21.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.tingxie;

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

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base.QjdctxAct1Act1F1F123;

public class QjdctxAct1Act1F1F1 extends QjdctxAct1Act1F1F123 {
    @Override
    protected void set_view() {
        tv_fw1.setText("听写范围");
        tv_fw2.setText("背词时间");
        tv_fw3.setText("是否筛除已听写");
        ll58992.setVisibility(View.VISIBLE);
        ll58993.setVisibility(View.GONE);
        ll58994.setVisibility(View.GONE);
        key1 = "QjdctxAct1Act1F1F1" + "-" + "flowLayouttip1";
        key111 = "QjdctxAct1Act1F1F1" + "-" + "flowLayouttip111";
        key112 = "QjdctxAct1Act1F1F1" + "-" + "flowLayouttip112";
        // key113 holds "act" or "pop" and decides both the ll_txsx1 visibility below and where the
        // screen goes after saving.
        key113 = "QjdctxAct1Act1F1F1" + "name2";

        // cishukey and dancikey end in 1 where the speed-review tab uses 2, so each tab keeps its
        // own word class key and relation key.
        cishukey = "wordClassifyKey1";
        dancikey = "classifyKey1";

        key2 = "QjdctxAct1Act1F1F1" + "-" + "flowLayouttip2";
        key3 = "QjdctxAct1Act1F1F1" + "-" + "flowLayouttip3";
        key4 = "QjdctxAct1Act1F1F1" + "-" + "flowLayouttip4";
        key5 = "QjdctxAct1Act1F1F1" + "-" + "flowLayouttip5";
        key6 = "QjdctxAct1Act1F1F1" + "-" + "flowLayouttip6";
        key7 = "QjdctxAct1Act1F1F1" + "-" + "flowLayouttip7";
        key8 = "QjdctxAct1Act1F1F1" + "-" + "flowLayouttip8";

        String name13 = MmkvUtils.getInstance().get_common(key113);
        // Any value other than "act" or "pop" leaves ll_txsx1 as the layout has it.
        if (name13.equals("act")) {
            ll_txsx1.setVisibility(View.VISIBLE);
        }
        if (name13.equals("pop")) {
            ll_txsx1.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {
        super.initData();
        if (null != getArguments()) {
            // Reads tablayoutId and key from the bundle passed to newInstance, after the base
            // initData has run.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            key = getArguments().getString("key");
        }
    }

    @Override
    protected void onclik_chongzhi() {
        // Clears the text tips and puts positions key1 to key7 back to "0", then reloads the list
        // for page "1" with the stored word class key.
        MmkvUtils.getInstance().set_common(key111, "");
        MmkvUtils.getInstance().set_common(key112, "");
        MmkvUtils.getInstance().set_common(key1, "0");
        MmkvUtils.getInstance().set_common(key2, "0");
        MmkvUtils.getInstance().set_common(key3, "0");
        MmkvUtils.getInstance().set_common(key4, "0");
        MmkvUtils.getInstance().set_common(key5, "0");
        MmkvUtils.getInstance().set_common(key6, "0");
        MmkvUtils.getInstance().set_common(key7, "0");

        currentpos1 = 0;
        setdata((currentpos1 + 1) + "", MmkvUtils.getInstance().get_common(cishukey, ""));
    }

    @Override
    protected void onclik_save() {
        String name13 = MmkvUtils.getInstance().get_common(key113);
        String sc = "0";

        // sc is "1" only when the screen is opened as a popup.
        if (name13.equals("pop")) {
            sc = "1";
        }

        String isCollect = "0";
        int iftixingtongbu = currentpos1;
        // Only currentpos1 = 1 sends isCollect "1"; every other position sends "0".
        if (currentpos1 == 0)
            isCollect = "0";
        if (currentpos1 == 1)
            isCollect = "1";
        // Position 0 sends the global wordClassifyKey and any other position sends tip112; unlike
        // the speed-review tab, this value is not cleared when isCollect is "1".
        String qubieci = "" + MmkvUtils.getInstance().get_common("wordClassifyKey", "");
        if (currentpos1 != 0) {
            qubieci = tip112;
        }
        String time = tip21;
        // Converts the 0-based position to a 1-based request value, so currentpos3 = 2 sends "3".
        String poweredBy = "" + (currentpos3 + 1);
        String ntimes = "";
        // Count choices: positions 0, 1 and 2 map to "10", "30" and "50", and anything else falls
        // back to "10".
        if (currentpos4 == 0) {
            ntimes = "10";
        } else if (currentpos4 == 1) {
            ntimes = "30";
        } else if (currentpos4 == 2) {
            ntimes = "50";
        } else {
            ntimes = "10";
        }
        // from is "1" only for currentpos5 = 1; position 0 and every other position send "2".
        String from = "2";
        if (currentpos5 == 0) {

        } else if (currentpos5 == 1) {
            from = "1";
        }
        // An empty tip21 or the text "null" blocks the request and shows a toast instead.
        if (!TextUtils.isEmpty(time)&&!time.equals("null")) {
            presenter3.get1("1",
                    sc,
                    isCollect,
                    qubieci,
                    time,
                    poweredBy,
                    ntimes,
                    from,
                    "",
                    "");
        } else {
            ToastUtils.showLong("背词时间不能为空");
        }

    }

    @Override
    protected void onclik_save2() {
        onclik_save();
    }

    @Override
    protected void onclik_save_backdata(FqjdctxMyBean8 bean) {

        // Choices are saved before any check on the reply, so they persist even when the reply has
        // no word; key2 stores the time text tip21 itself rather than a position.
        MmkvUtils.getInstance().set_common(cishukey, tip112);
        MmkvUtils.getInstance().set_common(key112, "保存了");
        MmkvUtils.getInstance().set_common(key1, "" + currentpos1);
        MmkvUtils.getInstance().set_common(key111, tip111);
        MmkvUtils.getInstance().set_common(key2, "" + tip21);
        MmkvUtils.getInstance().set_common(key3, "" + currentpos3);
        MmkvUtils.getInstance().set_common(key4, "" + currentpos4);
        MmkvUtils.getInstance().set_common(key5, "" + currentpos5);
        MmkvUtils.getInstance().set_common(key6, "" + currentpos6);
        MmkvUtils.getInstance().set_common(key7, "" + currentpos7);
        EventBus.getDefault().post(new EventMsg("QjdctxAct1Act1F1F123", 0));

        // Listen forms "3" and "4" open their answer activity, finish the host activity, send the
        // detail page code 2, and return before the word check below.
        if (bean.getListenForm().equals("3")) {
            Intent intents = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act4");
            intents.putExtra("name", "听写答案");
            intents.putExtra("rvitem", 1);
            intents.putExtra("from", 0);
            MmkvUtils.getInstance().set_common("听写答案", "id");
            startActivity(intents);
            requireActivity().finish();
            EventBus.getDefault().post(new EventMsg("听写模式详情页面", 2));


            return;
        }
        if (bean.getListenForm().equals("4")) {
            Intent intents = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act41");
            intents.putExtra("name", "听写答案");
            intents.putExtra("rvitem", 1);
            intents.putExtra("from", 0);
            MmkvUtils.getInstance().set_common("听写答案", "id");
            startActivity(intents);
            requireActivity().finish();
            EventBus.getDefault().post(new EventMsg("听写模式详情页面", 2));
            return;
        }
        // A reply without a word or relation key means every selected word has already been
        // dictated, so only a toast is shown.
        if (bean.getWord() == null || bean.getWord().getClassifyCatalogRelationKey() == null) {
            ToastUtils.showLong("所选单词已全部听写完成");
            return;
        }

        MmkvUtils.getInstance().set_common_json2("听写模式点开始按钮bean", bean);
        MmkvUtils.getInstance().set_common(cishukey, bean.getWord().getWordClassifyKey());
        MmkvUtils.getInstance().set_common(dancikey, bean.getWord().getClassifyCatalogRelationKey());
        String name131 = MmkvUtils.getInstance().get_common(key113);
        // In "act" mode, listen forms "1" and "2" reopen the dictation settings activity only when
        // key112 is non-empty; this method set it to a marker at its start.
        if (name131.equals("act")) {
            if (bean.getListenForm().equals("1")) {
                String drowseType = MmkvUtils.getInstance().get_common(key112, "");
                if (!TextUtils.isEmpty(drowseType)) {
                    Intent intents = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act1");
                    intents.putExtra("name", "听写模式设置");
                    MmkvUtils.getInstance().set_common("我的-搜索列表", "听写模式设置");
                    startActivity(intents);
                }
            }
            if (bean.getListenForm().equals("2")) {
                String drowseType = MmkvUtils.getInstance().get_common(key112, "");
                if (!TextUtils.isEmpty(drowseType)) {
                    Intent intents = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act1");
                    intents.putExtra("name", "听写模式设置");
                    MmkvUtils.getInstance().set_common("我的-搜索列表", "听写模式设置");
                    startActivity(intents);
                }
            }
            if (bean.getListenForm().equals("3")) {
                Intent intents = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act4");
                intents.putExtra("name", "听写答案");
                intents.putExtra("rvitem", 1);
                intents.putExtra("from", 0);
                MmkvUtils.getInstance().set_common("听写答案", "id");

                startActivity(intents);
            }
            if (bean.getListenForm().equals("4")) {
                Intent intents = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act41");
                intents.putExtra("name", "听写答案");
                intents.putExtra("rvitem", 1);
                intents.putExtra("from", 0);
                MmkvUtils.getInstance().set_common("听写答案", "id");

                startActivity(intents);
            }
        }
        // In "pop" mode the detail page gets code 1, where the speed-review tab sends 2, and the
        // host goes back.
        if (name131.equals("pop")) {
            int sso = Integer.parseInt(MmkvUtils.getInstance().get_common(key3, "0"));


            EventBus.getDefault().post(new EventMsg("听写模式详情页面", 1));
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Null args leaves arguments unset, so initData does not set tablayoutId and key.
     */
    public static QjdctxAct1Act1F1F1 newInstance(Bundle args) {
        QjdctxAct1Act1F1F1 fragment = new QjdctxAct1Act1F1F1();
        if (null != args) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qjdc_f43;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
    }
}
