/*
 * Fragment for the speed-review settings tab, built on the shared QjdctxAct1Act1F1F123 base that
 * owns the views, positions and tip fields used here. set_view picks the labels, the visible panel
 * and the MMKV keys. onclik_save turns the current choices into a presenter3.get1 request with
 * mode "2". The reply comes back through onclik_save_backdata, which saves the choices under those
 * keys, posts an EventBus message, and then either opens the settings activity or closes the
 * popup, depending on whether the stored key113 value is "act" or "pop".
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.sutong;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base.QjdctxAct1Act1F1F123;

public class QjdctxAct1Act1F1F2 extends QjdctxAct1Act1F1F123 {

    /**
     * Kept as a field between saves: onclik_save sets it for currentpos1 0, 1 and 2, and any other
     * position reuses the previous value.
     */
    String isCollect = "0";
  @Override
    protected void set_view() {
        tv_fw1.setText("速刷范围");
        tv_fw2.setText("背词时间");
        tv_fw3.setText("是否筛除已速刷");
        ll58992.setVisibility(View.GONE);
        ll58993.setVisibility(View.VISIBLE);
        ll58994.setVisibility(View.GONE);
        // All keys share the QjdctxAct1Act2F1F1 prefix, so the saved choices stay separate from
        // the dictation tab's keys.
        key1 = "QjdctxAct1Act2F1F1" + "-" + "flowLayouttip1";
        key111 = "QjdctxAct1Act2F1F1"  + "-" + "flowLayouttip111";
        key112 = "QjdctxAct1Act2F1F1"  + "-" + "flowLayouttip112";
        key113 = "QjdctxAct1Act2F1F1"  + "name2";

        cishukey= "wordClassifyKey2";
        dancikey= "classifyKey2";

        key2 = "QjdctxAct1Act2F1F1" + "-" + "flowLayouttip2";
        key3 = "QjdctxAct1Act2F1F1" + "-" + "flowLayouttip3";
        key4 = "QjdctxAct1Act2F1F1" + "-" + "flowLayouttip4";
        key5 = "QjdctxAct1Act2F1F1" + "-" + "flowLayouttip5";
        key6 = "QjdctxAct1Act2F1F1" + "-" + "flowLayouttip6";
        key7 = "QjdctxAct1Act2F1F1" + "-" + "flowLayouttip7";
        key8 = "QjdctxAct1Act2F1F1" + "-" + "flowLayouttip8";

        // Value "act" shows ll_txsx1 and "pop" hides it; any other value keeps the layout's own
        // visibility.
        String name13 = MmkvUtils.getInstance().get_common(key113);
        if(name13.equals("act")){
            ll_txsx1.setVisibility(View.VISIBLE);
        }
        if(name13.equals("pop")){
            ll_txsx1.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {
        super.initData();
        if (null != getArguments()) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            key = getArguments().getString("key");
        }
    }
    @Override
    protected void onclik_chongzhi() {
        // Resets the stored choices to defaults: text tips are cleared, positions are set to "0",
        // and key8 gets an empty list bean; it then reloads with setdata("1", ...) because
        // currentpos1 is back to 0.
        MmkvUtils.getInstance().set_common(key111, "");
        MmkvUtils.getInstance().set_common(key112, "");
        MmkvUtils.getInstance().set_common(key1, "0");
        MmkvUtils.getInstance().set_common(key2, "0");
        MmkvUtils.getInstance().set_common(key3, "0");
        FtkBeanCom2 findex1f5Bean = new FtkBeanCom2();
        findex1f5Bean.setList(new ArrayList<>());
        MmkvUtils.getInstance().set_common_json2(key8, findex1f5Bean);

        currentpos1=0;
        setdata((currentpos1 + 1) + "", MmkvUtils.getInstance().get_common(cishukey, ""));
    }
    @Override
    protected void onclik_save() {
        String name13 = MmkvUtils.getInstance().get_common(key113);

        String sc = "0";

        // sc is "1" only in popup mode.
        if(name13.equals("pop")){
            sc = "1";
        }
        if(currentpos1==0){
            isCollect="0";
        }
        if(currentpos1==2){
            isCollect="0";
        }
        if(currentpos1==1){
            isCollect="1";
        }
        // Position 0 uses the global wordClassifyKey and other positions use tip112, but isCollect
        // "1" sends an empty value; e.g. currentpos1 = 1 gives isCollect "1" and qubieci "".
        String  qubieci = ""+MmkvUtils.getInstance().get_common("wordClassifyKey","");
        if(currentpos1!=0){
            qubieci=tip112;
        }
        if(isCollect.equals("1")){
            qubieci="";
        }
        String time = tip21;
        // Positions are 0-based but the request is 1-based, so currentpos3 = 0 sends "1".
        String poweredBy = ""+(currentpos3 + 1);
        String menutypes = "";
        // Joins each selected index plus one with commas, then drops the trailing comma: [0, 2]
        // becomes "1,3", and an empty list sends "".
        if (findex1f5Bean1.getList().size() > 0) {
            for (int i = 0; i < findex1f5Bean1.getList().size(); i++) {
                menutypes += (findex1f5Bean1.getList().get(i) + 1) + ",";
            }
            menutypes = menutypes.substring(0, menutypes.length() - 1);
        }
        // tip21 counts as missing when it is empty or the literal text "null"; in that case only a
        // toast is shown.
        if (!TextUtils.isEmpty(time)&&!time.equals("null")) {
            presenter3.get1("2",
                    sc,
                    isCollect,
                    qubieci,
                    time,
                    poweredBy,
                    "",
                    "",
                    "",
                    menutypes);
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
        // With no word or no relation key, the reply is treated as everything already
        // speed-reviewed, and nothing is saved.
        if (bean.getWord() == null || bean.getWord().getClassifyCatalogRelationKey() == null) {
            ToastUtils.showLong("所选单词已全部速刷完成");
            return;
        }

        MmkvUtils.getInstance().set_common_json2("速通模式点开始按钮bean", bean);
        MmkvUtils.getInstance().set_common(cishukey, bean.getWord().getWordClassifyKey());
        MmkvUtils.getInstance().set_common(dancikey, bean.getWord().getClassifyCatalogRelationKey());

        // This write follows the one above, so cishukey ends up holding tip112.
        MmkvUtils.getInstance().set_common(cishukey, tip112);
        MmkvUtils.getInstance().set_common(key112, "保存了");
        MmkvUtils.getInstance().set_common(key1, "" + currentpos1);
        MmkvUtils.getInstance().set_common(key111, tip111);
        MmkvUtils.getInstance().set_common(key2, "" + currentpos2);
        MmkvUtils.getInstance().set_common(key3, "" +currentpos3);
        MmkvUtils.getInstance().set_common_json2(key8, findex1f5Bean1);

        EventBus.getDefault().post(new EventMsg("QjdctxAct1Act1F1F123", 0));

        String name13 = MmkvUtils.getInstance().get_common(key113);
        // In "act" mode the settings activity is started through an implicit intent whose action
        // is built from the package name; in "pop" mode the detail page is sent code 2 and the
        // host goes back.
        if(name13.equals("act")){
            Intent intents = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act2");
            intents.putExtra("name","速刷模式设置");
            MmkvUtils.getInstance().set_common("我的-搜索列表","速刷模式设置");
            startActivity(intents);
        }
        if(name13.equals("pop")){
            EventBus.getDefault().post(new EventMsg("速通模式详情页面", 2));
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
    public static QjdctxAct1Act1F1F2 newInstance(Bundle args) {
        QjdctxAct1Act1F1F2 fragment = new QjdctxAct1Act1F1F2();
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
