/*
 * Loads and shows the details of one word. set_view creates the presenter and calls initdata1,
 * which requests the "word/noKnowWord" endpoint with two keys read from MMKV. The presenter
 * answers through the callbacks at the end of the class, and a success result is handed to
 * set_view2, which fills the inherited views and hides each section whose data is empty. An
 * EventBus message with action "QjdcFxComF4onRefresh" repeats the request. The fragment registers
 * for events in onStart and unregisters in onDestroy, where the presenter is also released.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.common;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.ipresenter.Fqjdccom1Presenter;
import com.example.libxhnet.newapi.iview.Fqjdccom1View;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;

public class QjdcDetailComF2 extends QjdcComF0Base1 implements Fqjdccom1View {

    /**
     * Both keys are read again from MMKV on every request, so a refresh sends whatever values are
     * stored at that moment.
     */
    private String key1;
    private String key2;

    private Fqjdccom1Presenter presenter1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }

    /**
     * Arguments are attached only when non-null; onCreate reads "tablayoutId" and "name" from
     * them.
     */
    public static QjdcDetailComF2 newInstance(Bundle args) {
        QjdcDetailComF2 fragment = new QjdcDetailComF2();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        // Pairs with the registration in onStart, whose isRegistered check keeps a restarted
        // fragment from being registered twice.
        EventBus.getDefault().unregister(this);//解除注册

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg eventMsg) {
        // Runs on the thread that posted the event. Only this action reloads the word; every other
        // message is ignored.
        if (eventMsg != null && eventMsg.getAction().equals("QjdcFxComF4onRefresh")) {
            initdata1();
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
        // Read whether or not arguments exist. When nothing is stored, the key string itself is
        // returned as the default.
        id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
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
    public void set_view() {
        // The presenter is created and bound here, and initdata1 depends on it, so refresh events
        // only work after set_view has run.
        presenter1 = new Fqjdccom1Presenter();
        presenter1.onCreate(this);
        tx_ss_t1.setVisibility(View.GONE);
        tx_ss_ll3.setVisibility(View.VISIBLE);
        initdata1();
    }

    private void initdata1() {
        key1 = MmkvUtils.getInstance().get_common("共同部分-key1", "");
        key2 = MmkvUtils.getInstance().get_common("共同部分-key2", "");

        String word = "";
        String nStatus = "";
        String pageCode = "";
        String pageNo = "";

        // The word, status, page code and page number are all sent as empty strings; only the two
        // keys carry values.
        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/noKnowWord";
        presenter1.get1(url, key1, key2, word, nStatus, pageCode, pageNo);

    }

    private void set_view2(FqjdcMyBean4 fqjdcMyBean4) {
        // Every branch is empty, so the display below is the same whatever id11 holds.
        if (id11.equals("笔记本")) {


        } else if (id11.equals("收藏夹")) {


        } else if (id11.equals("我的词书")) {


        } else if (id11.equals("我的消息")) {


        } else if (id11.equals("听写模式设置")) {


        } else if (id11.equals("速刷模式设置")) {


        } else if (id11.equals("随身听模式设置")) {


        } else {


        }

        //1单词信息
        tx_tv_ss1.setText(fqjdcMyBean4.getWord());
        //2单词变形
        String v1 = "";
        // Each form is followed by two spaces, so ["ran", "running"] becomes "ran  running  ".
        for (int i = 0; i < fqjdcMyBean4.getWordCdList().length; i++) {
            v1 += fqjdcMyBean4.getWordCdList()[i] + "  ";
        }
        tx_tv_ss2.setText(v1);
        //3音标
        tx_ss_tv2.setText(fqjdcMyBean4.getSymbol());
        //4词性+释义
        List<String> tt2 = new ArrayList<>();
        List<String> ls2 = new ArrayList<>();
        tt2.add("adj. 在线的；联机的；联网的");
        tt2.add("adv. 在网上地；在线地");
        // The paraphrase is shown as a single flow-layout item.
        ls2.add(fqjdcMyBean4.getParaphrase());
        get_flowlayout1(tx_ss_tfl1, ls2);
        //5助记
        if (TextUtils.isEmpty(fqjdcMyBean4.getMnemonic())) {
            ll_function_1.setVisibility(View.GONE);
        } else {
            ll_function_1.setVisibility(View.VISIBLE);
            // The mnemonic is parsed as HTML in compact mode and then turned back into a plain
            // string, so tags are removed but no styling is kept.
            tx_ss_tv3.setText(String.valueOf(Html.fromHtml(fqjdcMyBean4.getMnemonic(), Html.FROM_HTML_MODE_COMPACT)));
        }
        //6例句（可播放）
        List<BjyyBeanYewu3> bjyyBeanYewu3List2 = new ArrayList<>();
        List<BjyyBeanYewu3> bjyyBeanYewu3List3 = new ArrayList<>();
        List<BjyyBeanYewu3> bjyyBeanYewu3List4 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            bjyyBeanYewu3List2.add(new BjyyBeanYewu3((i + 1) + "", "Many organisms that die in the sea are soon buried by sediment.\n" + "许多在海里死亡的生物很快便被沉积物掩埋。" + i, "https://media.example/video/english/2023/6/1834210185199302720.mp3", false));
        }
        // Each entry becomes an item with its key, example, translation and play URL. The second
        // list below also passes the entry's source.
        for (int i = 0; i < fqjdcMyBean4.getSyExampleList().size(); i++) {
            bjyyBeanYewu3List3.add(new BjyyBeanYewu3(fqjdcMyBean4.getSyExampleList().get(i).getExampleKey(), fqjdcMyBean4.getSyExampleList().get(i).getExample(), fqjdcMyBean4.getSyExampleList().get(i).getExampleTranslation(), fqjdcMyBean4.getSyExampleList().get(i).getPalyUrl(), false));
        }
        for (int i = 0; i < fqjdcMyBean4.getZtExampleList().size(); i++) {
            bjyyBeanYewu3List4.add(new BjyyBeanYewu3(fqjdcMyBean4.getZtExampleList().get(i).getExampleKey(), fqjdcMyBean4.getZtExampleList().get(i).getExample(), fqjdcMyBean4.getZtExampleList().get(i).getExampleTranslation(), fqjdcMyBean4.getZtExampleList().get(i).getPalyUrl(), fqjdcMyBean4.getZtExampleList().get(i).getSource(), false));
        }
        // An empty example list hides its whole section instead of showing an empty layout.
        if (bjyyBeanYewu3List3.size() == 0) {
            ll_function_2.setVisibility(View.GONE);
        } else {
            ll_function_2.setVisibility(View.VISIBLE);
            get_flowlayout2(tx_ss_tfl4, bjyyBeanYewu3List3);
        }
        if (bjyyBeanYewu3List4.size() == 0) {
            ll_function_3.setVisibility(View.GONE);
        } else {
            ll_function_3.setVisibility(View.VISIBLE);
            get_flowlayout2(tx_ss_tfl5, bjyyBeanYewu3List4);
        }
        List<String> ls30 = new ArrayList<>();
        List<String> ls3 = new ArrayList<>();
        ls30.add("ocean sediment 海洋沉积物");
        ls30.add("ocean sediment 海洋沉积物");
        // TextUtils.isEmpty is true for both null and "", so either value hides the section.
        if (TextUtils.isEmpty(fqjdcMyBean4.getExaminationSite())) {
            ll_function_4.setVisibility(View.GONE);
        } else {
            ll_function_4.setVisibility(View.VISIBLE);
            ls3.add(fqjdcMyBean4.getExaminationSite());
            get_flowlayout1(tx_ss_tfl2, ls3);
        }
        //3搭配
        List<String> ls4 = new ArrayList<>();
        ls4.add("sedimentary   a.沉积的；沉淀性的");
        ls4.add("sedimentation   n.沉积；沉淀");
        if (TextUtils.isEmpty(fqjdcMyBean4.getCollocation())) {
            ll_function_5.setVisibility(View.GONE);
        } else {
            ll_function_5.setVisibility(View.VISIBLE);
            List<String> ls5 = new ArrayList<>();
            ls5.add(fqjdcMyBean4.getCollocation());
            get_flowlayout1(tx_ss_tfl3, ls5);
        }
        // videoKey and url are inherited fields. The video row is visible only when a key is
        // present, and the sound address is stored in url.
        videoKey = fqjdcMyBean4.getVideoKey();
        if (TextUtils.isEmpty(videoKey)) {
            rl_video.setVisibility(View.GONE);
        } else {
            rl_video.setVisibility(View.VISIBLE);
        }
        url = fqjdcMyBean4.getSound();
    }

    @Override
    public void OnFqjdccom1Success(Object objson) {
        // The cast assumes the presenter delivers an FqjdcMyBean4; any other type throws
        // ClassCastException here.
        FqjdcMyBean4 fqjdcMyBean4 = (FqjdcMyBean4) objson;
        set_view2(fqjdcMyBean4);
    }

    @Override
    public void OnFqjdccom1Fail(String json) {

    }

    @Override
    public void OnFqjdccom1Nodata(String json) {

    }

    @Override
    public String getIdentifier() {
        // Returns the milliseconds the current thread has spent running, as a string, so it is not
        // wall-clock time and repeated calls can return the same value.
        return SystemClock.currentThreadTimeMillis() + "";
    }
}
