/*
 * Shows one word's study details in a fragment. It fetches them from the "word/noKnowWord"
 * endpoint through Fqjdccom1Presenter and binds the result into views inherited from
 * QjdcComF0Base1. onCreate registers with EventBus and reads the mode key id11 from MMKV; for two
 * modes it also reads the dictionary and word keys from a saved start bean. set_view sends those
 * keys in the request, and the success callback passes the bean to set_view2, which fills or hides
 * each section. set_jump1 writes the same keys back to MMKV before opening the detail activity,
 * and onDestroy releases the presenter and the EventBus registration.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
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
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcComF0Base1;

public class Qjdc_tx_st_sst_ComF2 extends QjdcComF0Base1 implements Fqjdccom1View {
    private Fqjdccom1Presenter presenter1;
    /**
     * Both keys stay null unless id11 matches the speed-brush or listening mode and a saved bean
     * with a word exists; they feed the request in set_view and MMKV in set_jump1.
     */
    protected String cishukey, dancikey;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }

    public static Qjdc_tx_st_sst_ComF2 newInstance(Bundle bundle) {
        Qjdc_tx_st_sst_ComF2 fragment = new Qjdc_tx_st_sst_ComF2();
        // With a null bundle no arguments are set, so onCreate skips reading tablayoutId, name and
        // id11 and leaves them as the base class holds them.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // presenter1 is only created in set_view, so this check covers a fragment destroyed before
        // its view was set up.
        if (null != presenter1)
            presenter1.onDestory();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg msg) {
        if (null == msg) {
            return;
        }
        // Every other action is ignored; this one stops the audio through the base class pause().
        if (msg.getAction() == "巧记单词通用详情页控制音频按钮状态") {
            pause();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册Eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            name = getArguments().getString("name", "");
            // id11 comes from MMKV rather than from the arguments, so it reflects the last mode
            // written under this key, which set_jump1 also writes.
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "");
        }
        if (id11.equals("听写模式设置")) {

        }
        if (id11.equals("速刷模式设置")) {
            // In speed-brush mode the keys come from the bean saved under its start-button key; a
            // missing bean or word leaves them null.
            FqjdctxMyBean8 group = MmkvUtils.getInstance().get_common_json("速通模式点开始按钮bean", FqjdctxMyBean8.class);
            if ((null != group) && (null != group.getWord())) {
                cishukey = group.getWord().getWordClassifyKey();
                dancikey = group.getWord().getClassifyCatalogRelationKey();
            }
        }
        if (id11.equals("随身听模式设置")) {
            // Same lookup as above, but from the bean saved for the listening mode.
            FqjdctxMyBean8 group = MmkvUtils.getInstance().get_common_json("随身听模式点开始按钮bean", FqjdctxMyBean8.class);
            if ((null != group) && (null != group.getWord())) {
                cishukey = group.getWord().getWordClassifyKey();
                dancikey = group.getWord().getClassifyCatalogRelationKey();
            }
        }
    }

    @Override
    public void configView(View view) {
        super.configView(view);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void set_jump1() {
        super.set_jump1();

        // Only the listening mode posts this release message before leaving the page.
        if (id11.equals("随身听模式设置")) {
            EventBus.getDefault().post(new EventMsg("mediaPlayerrelease1", 1));
        }
        // The action string is built from the package name, so the target activity is found
        // through an intent filter rather than a class reference.
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcDetailAct1");
        intent.putExtra("name", id11);
        intent.putExtra("rvitem", 1);
        intent.putExtra("from", 0);
        // The mode and both keys are stored before startActivity so the opened screen can read
        // them from MMKV.
        MmkvUtils.getInstance().set_common("我的-搜索列表", id11);
        MmkvUtils.getInstance().set_common("共同部分-key1", cishukey);
        MmkvUtils.getInstance().set_common("共同部分-key2", dancikey);
        startActivity(intent);
    }

    @Override
    public void set_view() {
        presenter1 = new Fqjdccom1Presenter();
        presenter1.onCreate(this);

        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/noKnowWord";
        // siteType defaults to "1" and changes only in listening mode, so speed-brush and every
        // other mode send "1", while listening mode sends "2".
        String siteType = "1";
        if (id11.equals("速刷模式设置")) {
            siteType = "1";
        }
        if (id11.equals("随身听模式设置")) {
            siteType = "2";
        }
        presenter1.get1(url, cishukey, dancikey, "", siteType, "", "");
    }

    /**
     * body and its word-type array and example lists must be non-null; an empty list only hides
     * its section.
     */
    private void set_view2(FqjdcMyBean4 body) {
        tx_tv_ss1.setText(body.getWord());
        String cixing = "";
        // Each word type is followed by two spaces, including the last, so {"n.", "v."} gives "n.
        // v.  ".
        for (int i = 0; i < body.getWordCdList().length; i++) {
            cixing = cixing + body.getWordCdList()[i] + "  ";
        }
        tx_tv_ss2.setText(cixing);
        tx_ss_tv2.setText(body.getSymbol());
        List<String> dancichanping = new ArrayList<>();
        List<String> dancichanping_baojuan = new ArrayList<>();
        String wordproductionForm = "adj. 在线的；联机的；联网的";
        String wordproductionForm2 = "adv. 在网上地；在线地";

        dancichanping_baojuan.add(wordproductionForm);
        dancichanping_baojuan.add(wordproductionForm2);

        dancichanping.add(body.getParaphrase());
        get_flowlayout1(tx_ss_tfl1, dancichanping);

        if (TextUtils.isEmpty(body.getMnemonic())) {
            ll_function_1.setVisibility(View.GONE);
        } else {
            ll_function_1.setVisibility(View.VISIBLE);
            // Html.fromHtml parses the mnemonic markup, and String.valueOf then turns it into
            // plain text, so the tags are removed and no styling is shown.
            tx_ss_tv3.setText(String.valueOf(Html.fromHtml(body.getMnemonic(), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)));
        }

        List<BjyyBeanYewu3> keywordmoban = new ArrayList<>();
        List<BjyyBeanYewu3> keywordmoban2 = new ArrayList<>();
        List<BjyyBeanYewu3> keywordmoban3 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            keywordmoban.add(new BjyyBeanYewu3(i + 1 + ""
                    , "Many organisms that die in the sea are soon buried by sediment.\n许多在海里死亡的生物很快便被沉淀物掩埋。" + i
                    , "https://media.example/video/english/2023/6/1834210185199302720.mp3"
                    , false));
        }

        // Each example becomes a BjyyBeanYewu3 whose final flag starts false; the second list
        // below also carries its source.
        for (int i = 0; i < body.getSyExampleList().size(); i++) {
            keywordmoban2.add(new BjyyBeanYewu3(body.getSyExampleList().get(i).getExampleKey()
                    , body.getSyExampleList().get(i).getExample()
                    , body.getSyExampleList().get(i).getExampleTranslation()
                    , body.getSyExampleList().get(i).getPalyUrl()
                    , false));
        }

        for (int i = 0; i < body.getZtExampleList().size(); i++) {
            keywordmoban3.add(new BjyyBeanYewu3(body.getZtExampleList().get(i).getExampleKey()
                    , body.getZtExampleList().get(i).getExample()
                    , body.getZtExampleList().get(i).getExampleTranslation()
                    , body.getZtExampleList().get(i).getPalyUrl()
                    , body.getZtExampleList().get(i).getSource()
                    , false));
        }

        // A section is shown only when its list has at least one example.
        if (keywordmoban2.size() == 0) {
            ll_function_2.setVisibility(View.GONE);
        } else {
            ll_function_2.setVisibility(View.VISIBLE);
            get_flowlayout2(tx_ss_tfl4, keywordmoban2);
        }
        if (keywordmoban3.size() == 0) {
            ll_function_3.setVisibility(View.GONE);
        } else {
            ll_function_3.setVisibility(View.VISIBLE);
            get_flowlayout2(tx_ss_tfl5, keywordmoban3);
        }

        List<String> zhipinyinyi_baojuan = new ArrayList<>();
        List<String> zhipinyinyi = new ArrayList<>();
        String zhipinyinyi1 = "ocean sediment 海洋沉淀物";
        String zhipinyinyi2 = "ocean sediment 海洋沉淀物";
        zhipinyinyi.add(zhipinyinyi1);
        zhipinyinyi.add(zhipinyinyi2);

        // The site text is added to the list even when empty, but it is displayed only in the
        // non-empty branch.
        zhipinyinyi_baojuan.add(body.getExaminationSite());
        // The visibility of this section depends on the examination site text being empty.
        if (TextUtils.isEmpty(body.getExaminationSite())) {
            ll_function_4.setVisibility(View.GONE);
        } else {
            ll_function_4.setVisibility(View.VISIBLE);
            get_flowlayout1(tx_ss_tfl2, zhipinyinyi_baojuan);
        }


        List<String> tongyixiaxie = new ArrayList<>();
        List<String> tongyixiaxie_baojuan = new ArrayList<>();
        String tongyixiaxie1 = "sedimentary   a.沉积的；沉淀性的";
        String tongyixiaxie2 = "sedimentation   n.沉积；沉淀";
        tongyixiaxie.add(tongyixiaxie1);
        tongyixiaxie.add(tongyixiaxie2);

        if (TextUtils.isEmpty(body.getCollocation())) {
            ll_function_5.setVisibility(View.GONE);
        } else {
            ll_function_5.setVisibility(View.VISIBLE);
            // Unlike the examination site, the collocation is added only when it is non-empty.
            tongyixiaxie_baojuan.add(body.getCollocation());
            get_flowlayout1(tx_ss_tfl3, tongyixiaxie_baojuan);
        }

        // videoKey and url are base-class fields; url holds the sound address that play() uses.
        videoKey = body.getVideoKey();
        if (TextUtils.isEmpty(videoKey)) {
            rl_video.setVisibility(View.GONE);
        } else {
            rl_video.setVisibility(View.VISIBLE);
        }

        url = body.getSound();
        // The action name ends with id11, so each mode gets its own refresh event carrying this
        // word's catalog relation key.
        EventBus.getDefault().post(new EventMsg2("Qjdc_tx_st_sst_ComF2Refresh" + id11, body.getClassifyCatalogRelationKey()));
        if (id11.equals("笔记本")) {

        }
        if (id11.equals("收藏夹")) {
        }
        if (id11.equals("我的词书")) {

        }
        if (id11.equals("我的消息")) {
        }
        if (id11.equals("听写模式设置")) {

        }
        if (id11.equals("速刷模式设置")) {
            // Speed-brush mode saves its keys under names ending in 2, and listening mode uses
            // names ending in 3.
            MmkvUtils.getInstance().set_common("wordClassifyKey2", body.getWordClassifyKey());
            MmkvUtils.getInstance().set_common("classifyKey2", body.getClassifyCatalogRelationKey());

            // The autoplay flag is single-use: it is reset to false after playing, so only the
            // first word loaded after it is set plays automatically.
            if (MmkvUtils.getInstance().get_xiancheng_bool("巧记单词_速通_自动播放") == true) {
                //自动播放
                play(url, lav_play);
                MmkvUtils.getInstance().set_xiancheng("巧记单词_速通_自动播放", false);
            }
        }
        if (id11.equals("随身听模式设置")) {
            MmkvUtils.getInstance().set_common("wordClassifyKey3", body.getWordClassifyKey());
            MmkvUtils.getInstance().set_common("classifyKey3", body.getClassifyCatalogRelationKey());
        }
    }

    @Override
    public String getIdentifier() {
        // SystemClock.currentThreadTimeMillis counts milliseconds of CPU time on the calling
        // thread, so the value changes between calls but is not wall-clock time.
        return String.valueOf(SystemClock.currentThreadTimeMillis());
    }

    @Override
    public void OnFqjdccom1Success(Object data) {
        // The cast expects the presenter to deliver an FqjdcMyBean4; any other type throws
        // ClassCastException.
        set_view2((FqjdcMyBean4) data);
    }

    @Override
    public void OnFqjdccom1Fail(String error) {
    }

    @Override
    public void OnFqjdccom1Nodata(String error) {

    }
}
