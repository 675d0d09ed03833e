/*
 * Shows the detail view of one word chosen from a list that an earlier screen saved in MMKV
 * storage, and keeps it in step through EventBus. set_view creates the presenters and calls
 * initdata1. initdata1 reads the saved word list, the selected position and the list-page query
 * settings, then asks presenter2 for that word from the "word/noKnowWord" endpoint. The reply
 * comes back through OnFqjdc3Success, which fills the views in set_view2 and then posts the
 * position back on EventBus. A "QjdcFxComF4onRefresh" event repeats the whole load, and onDestroy
 * releases both presenters.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.newapi.iview.Fqjdc3View;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcComF0Base1;

public class QjdcFxComF4 extends QjdcComF0Base1 implements Findex1f33View, Fqjdc3View {
    private List<FqjdcMyBean1> datalist2;
    private FqjdcMyBean1 bean3;
    private Findex1f3Presenter presenter1;
    private Fqjdc3Presenter presenter2;
    private FqjdcMyBean2 fqjdcMyBean0;
    private int pos1;

    public static QjdcFxComF4 newInstance(Bundle bundle) {
        QjdcFxComF4 blankFragment = new QjdcFxComF4();
        if (bundle != null) {
            blankFragment.setArguments(bundle);
        }
        return blankFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }

    @Override
    public String getIdentifier() {
        // Built from the calling thread's CPU time in milliseconds, so it is not a fixed value.
        return SystemClock.currentThreadTimeMillis() + "";
    }


    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, so the check keeps repeated
        // onStart calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg msg) {
        // POSTING runs this on the poster's thread. A reload only sends a new request, and the
        // views change later in the presenter's success callback.
        if (msg != null && msg.getAction().equals("QjdcFxComF4onRefresh")) {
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
            // id11 is set only when arguments exist, and set_view2 calls methods on it, so this
            // fragment needs a non-null bundle.
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "");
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
    public void set_view() {
        presenter1 = new Findex1f3Presenter();
        // presenter2 has to exist before initdata1 runs, because the request goes through
        // presenter2.get1.
        tx_ss_t1.setVisibility(View.GONE);
        tx_ss_ll3.setVisibility(View.VISIBLE);
        presenter2 = new Fqjdc3Presenter();
        presenter2.onCreate(this);
        initdata1();

    }

    /**
     * Needs the saved JSON list to be present and the saved position to be a valid index into it.
     * A missing list or an out-of-range pos1 throws, and the placeholder list and bean3 set first
     * are always overwritten.
     */
    private void get_data() {
        datalist2 = new ArrayList<>();
        bean3 = new FqjdcMyBean1("-1", "测试", "测试", "测试", "测试");
        pos1 = MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos");
        String data = MmkvUtils.getInstance().get_common("共同部分-我的-详情页面");
        datalist2 = new Gson().fromJson(data, new TypeToken<List<FqjdcMyBean1>>() {
        }.getType());
        bean3 = datalist2.get(pos1);
        fqjdcMyBean0 = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);

    }

    private void initdata1() {
        get_data();
        // With no saved list-page settings, no request is sent and the views keep what they showed
        // before.
        if (fqjdcMyBean0 != null) {
            MyLogUtil.e("wadwadwawadadwadwa2222", fqjdcMyBean0.getNowPage());
            // The endpoint is the shared base address with "word/noKnowWord" appended. Paging,
            // sort and state come from the list page, and the word keys come from the selected
            // entry bean3.
            String dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/noKnowWord";
            presenter2.get1(dizhi, fqjdcMyBean0.getFlag(), bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey(), fqjdcMyBean0.getWordState(), fqjdcMyBean0.getSortFLag(), fqjdcMyBean0.getNowPage(), fqjdcMyBean0.getPageSize());

        }
    }

    private void set_view2(FqjdcMyBean4 bean) {
        id11.equals("笔记本");
        id11.equals("收藏夹");
        id11.equals("我的词书");
        id11.equals("我的消息");
        id11.equals("听写模式设置");
        id11.equals("速刷模式设置");
        id11.equals("随身听模式设置");

        tx_tv_ss1.setText(bean.getWord());
        String cd = "";
        // Each entry is followed by two spaces, so ["n.", "v."] becomes "n.  v.  ", trailing
        // spaces included.
        for (int i = 0; i < bean.getWordCdList().length; i++) {
            cd = cd + bean.getWordCdList()[i] + "  ";
        }
        tx_tv_ss2.setText(cd);
        tx_ss_tv2.setText(bean.getSymbol());
        List<String> ssdata1 = new ArrayList<>();
        List<String> ssdata2 = new ArrayList<>();
        ssdata1.add("adj. 在线的；联机的；联网的");
        ssdata1.add("adv. 在网上地；在线地");
        ssdata2.add(bean.getParaphrase());
        get_flowlayout1(tx_ss_tfl1, ssdata2);
        if (TextUtils.isEmpty(bean.getMnemonic())) {
            ll_function_1.setVisibility(View.GONE);
        } else {
            ll_function_1.setVisibility(View.VISIBLE);
            // Html.fromHtml turns the mnemonic markup into a Spanned, and String.valueOf keeps
            // only its text, so tags are dropped and styling is lost.
            tx_ss_tv3.setText(String.valueOf(Html.fromHtml(bean.getMnemonic(), Html.FROM_HTML_MODE_COMPACT)));
        }
        List<BjyyBeanYewu3> FileBeans4 = new ArrayList<>();
        List<BjyyBeanYewu3> FileBeans5 = new ArrayList<>();
        List<BjyyBeanYewu3> FileBeans6 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            FileBeans4.add(new BjyyBeanYewu3(i + 1 + "", "Many organisms that die in the sea are soon buried by sediment.\n许多在海里死亡的生物很快便被沉淀物掩埋。" + i, "https://cdn.example/video/english/2023/6/1834210185199302720.mp3", false));
        }
        // Each section below is filled from the reply and hidden when it has nothing to show. The
        // second list also carries each example's source.
        for (int i = 0; i < bean.getSyExampleList().size(); i++) {
            FileBeans5.add(new BjyyBeanYewu3(bean.getSyExampleList().get(i).getExampleKey(), bean.getSyExampleList().get(i).getExample(), bean.getSyExampleList().get(i).getExampleTranslation(), bean.getSyExampleList().get(i).getPalyUrl(), false));
        }
        for (int i = 0; i < bean.getZtExampleList().size(); i++) {
            FileBeans6.add(new BjyyBeanYewu3(bean.getZtExampleList().get(i).getExampleKey(), bean.getZtExampleList().get(i).getExample(), bean.getZtExampleList().get(i).getExampleTranslation(), bean.getZtExampleList().get(i).getPalyUrl(), bean.getZtExampleList().get(i).getSource(), false));
        }

        if (FileBeans5.size() == 0) {
            ll_function_2.setVisibility(View.GONE);
        } else {
            ll_function_2.setVisibility(View.VISIBLE);
            get_flowlayout2(tx_ss_tfl4, FileBeans5);
        }
        if (FileBeans6.size() == 0) {
            ll_function_3.setVisibility(View.GONE);
        } else {
            ll_function_3.setVisibility(View.VISIBLE);
            get_flowlayout2(tx_ss_tfl5, FileBeans6);
        }
        List<String> ssdata3 = new ArrayList<>();
        List<String> ssdata4 = new ArrayList<>();
        ssdata3.add("ocean sediment 海洋沉淀物");
        ssdata3.add("ocean sediment 海洋沉淀物");
        // The exam-point text is converted before the emptiness check below, but it is only shown
        // when the check finds it non-empty.
        ssdata4.add(String.valueOf(Html.fromHtml(bean.getExaminationSite(), Html.FROM_HTML_MODE_COMPACT)));

        if (TextUtils.isEmpty(bean.getExaminationSite())) {
            ll_function_4.setVisibility(View.GONE);
        } else {
            ll_function_4.setVisibility(View.VISIBLE);
            get_flowlayout1(tx_ss_tfl2, ssdata4);
        }
        List<String> ssdata5 = new ArrayList<>();
        List<String> ssdata6 = new ArrayList<>();
        ssdata5.add("sedimentary   a.沉积的；沉淀性的");
        ssdata5.add("sedimentation   n.沉积；沉淀");
        if (TextUtils.isEmpty(bean.getCollocation())) {
            ll_function_5.setVisibility(View.GONE);
        } else {
            ll_function_5.setVisibility(View.VISIBLE);
            ssdata6.add(String.valueOf(Html.fromHtml(bean.getCollocation(), Html.FROM_HTML_MODE_COMPACT)));
            get_flowlayout1(tx_ss_tfl3, ssdata6);
        }
        // videoKey is kept in the inherited field, and only its presence decides whether the video
        // area is visible.
        videoKey = bean.getVideoKey();
        if (TextUtils.isEmpty(videoKey)) {
            rl_video.setVisibility(View.GONE);
        } else {
            rl_video.setVisibility(View.VISIBLE);
        }

        // The action ends with id11, so only subscribers listening for that exact suffix receive
        // pos1.
        EventBus.getDefault().post(new EventMsg("QjdcMyComF3F0onRefresh" + id11, pos1));
    }


    @Override
    public void OnFindex1f3Success(Object o) {

    }

    @Override
    public void OnFindex1f3Fail(String mes) {

    }

    @Override
    public void OnFindex1f3Nodata(String mes) {

    }

    @Override
    public void OnFqjdc3Success(Object o) {
        // Assumes the presenter delivers a FqjdcMyBean4; any other type throws ClassCastException
        // here.
        FqjdcMyBean4 bean = (FqjdcMyBean4) o;
        set_view2(bean);
    }

    /**
     * Failure and no-data replies are ignored, so the previously shown word stays on screen.
     */
    @Override
    public void OnFqjdc3Fail(String mes) {

    }

    @Override
    public void OnFqjdc3Nodata(String mes) {

    }
}
