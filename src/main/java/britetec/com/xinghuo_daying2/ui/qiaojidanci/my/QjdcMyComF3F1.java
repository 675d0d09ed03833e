/*
 * Shows the detail card for one word chosen from a list that a preceding list screen saved in
 * MMKV. When the view is set up, the fragment reads that list, the chosen position and the list
 * page's query state. It then asks Fqjdc3Presenter to load the word from the "word/noKnowWord"
 * endpoint. The success callback fills the inherited views section by section and posts a refresh
 * event tagged with id11 and the position. An EventBus event "QjdcmyAct3onRefresh" repeats the
 * load, so a new position written to MMKV is picked up.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my;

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
import com.example.libxhnet.newapi.ipresenter.Fqjdc3Presenter;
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

public class QjdcMyComF3F1 extends QjdcComF0Base1  implements Fqjdc3View {
    private Fqjdc3Presenter presenter1;
    /**
     * Holds the whole stored word list; bean3 is the entry at pos1, and its keys go into the
     * request.
     */
    private List<FqjdcMyBean1> datalist2;
    private FqjdcMyBean1 bean3;

    /**
     * Index into the stored list. It is re-read on each load and sent back in the success event,
     * so the receiver knows which entry was shown.
     */
    private int pos1;
    /**
     * Query state of the list page: flag, word state, sort flag, page and page size. When it is
     * absent, no request is made.
     */
    private FqjdcMyBean2 fqjdcMyBean0;
    /**
     * Arguments are attached only when a bundle is given; onCreate reads tablayoutId and name from
     * them.
     */
    public static QjdcMyComF3F1 newInstance(Bundle bundle) {
        QjdcMyComF3F1 fragment = new QjdcMyComF3F1();
        if(null!=bundle){
            fragment.setArguments(bundle);
        }
        return fragment;
    }



    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }
    @Override
    public void set_view() {
        tx_ss_t1.setVisibility(View.GONE);
        tx_ss_ll3.setVisibility(View.VISIBLE);

        // The presenter is created and attached before initdata1, because both the first load and
        // later refresh events call presenter1.get1.
        presenter1 = new Fqjdc3Presenter();
        presenter1.onCreate(this);
        initdata1();
    }
    /**
     * Reads everything fresh from MMKV on each call. The stored JSON must decode to a list that
     * holds an entry at pos1, or get throws. The placeholder assigned to bean3 first is replaced
     * by that entry.
     */
    private void get_data() {
        datalist2=new ArrayList<>();
        bean3=new FqjdcMyBean1("-1","测试","测试","测试","测试");
        pos1= MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos");
        Gson gson1 = new Gson();
        //获取集合
        List< FqjdcMyBean1 > data_base1 =gson1.fromJson(MmkvUtils.getInstance().get_common("共同部分-我的-详情页面"),new TypeToken< List< FqjdcMyBean1 >>() {}.getType());
        datalist2=data_base1;
        bean3=data_base1.get(pos1);
        fqjdcMyBean0=MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
    }
    private void initdata1() {
        get_data();



        // Without saved list-page state, nothing is sent and the views stay as they are.
        if (null != fqjdcMyBean0) {
            MyLogUtil.e("wadwadwawadadwadwa2222", fqjdcMyBean0.getNowPage());

            String dizhi = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm();

            // The path is appended directly, so any separator has to come from the base address
            // itself.
            String url = dizhi + "word/noKnowWord";
            presenter1.get1(url,fqjdcMyBean0.getFlag(), bean3.getClassifyCatalogRelationKey(),bean3.getWordClassifyKey(), fqjdcMyBean0.getWordState(),fqjdcMyBean0.getSortFLag(),fqjdcMyBean0.getNowPage(),fqjdcMyBean0.getPageSize());
        }
    }
    /**
     * Returns this thread's CPU time in milliseconds as text, so the value differs between calls.
     */
    @Override
    public String getIdentifier() {
        return  ""+SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void OnFqjdc3Success(Object bean) {

        // The result is cast to FqjdcMyBean4, so the presenter must deliver that type here.
        set_view2((FqjdcMyBean4) bean);

        // The action name carries id11 as a suffix, so only a receiver listening for that exact
        // name reacts; pos1 tells it which entry was displayed.
        EventBus.getDefault().post(new EventMsg("QjdcMyComF3F0onRefresh"+id11,pos1));

    }

    private void set_view2(FqjdcMyBean4 bean) {
        id11.equals("笔记本");
        id11.equals("收藏夹");
        id11.equals("我的词书");
        id11.equals("我的消息");
        id11.equals("听写模式设置");
        id11.equals("速刷模式设置");
        id11.equals("随身听模式设置");


        tx_tv_ss1.setText( bean.getWord());


        // Puts two spaces after each entry of getWordCdList. For example, {"a","b"} becomes "a  b
        // ", with the trailing spaces included.
        String dsqwe="";
        for (int u = 0; u < bean.getWordCdList().length; u++) {
            dsqwe=dsqwe+bean.getWordCdList()[u]+"  ";

        }

        tx_tv_ss2.setText( dsqwe);
        tx_ss_tv2.setText( bean.getSymbol());

        //释义
        List<String> meanings = new ArrayList<>();
        List<String> meanings2 = new ArrayList<>();
        meanings.add("adj. 在线的；联机的；联网的");
        meanings.add("adv. 在网上地；在线地");
        // The paraphrase goes into the flow layout as a single entry.
        meanings2.add(bean.getParaphrase());
        get_flowlayout1(tx_ss_tfl1, meanings2);

        //联想记忆 mnemonic
        if(TextUtils.isEmpty(bean.getMnemonic())){
            ll_function_1.setVisibility(View.GONE);
        }else {
            ll_function_1.setVisibility(View.VISIBLE);

            // Html.fromHtml parses the markup and String.valueOf turns the result into plain text.
            // The tags disappear and their styling is not kept.
            tx_ss_tv3.setText(String.valueOf(Html.fromHtml(bean.getMnemonic(),Html.FROM_HTML_MODE_COMPACT)));

        }

        //例句
        List<BjyyBeanYewu3> data222 = new ArrayList<>();
        List<BjyyBeanYewu3> data333 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            data222.add(new BjyyBeanYewu3(i+1+"","Many organisms that die in the sea are soon buried by sediment.\n" +
                    "许多在海里死亡的生物很快便被沉淀物掩埋。"+i,"https://cdn.example/video/english/2023/6/1834210185199302720.mp3",false));
        }

        // Each example is copied into a BjyyBeanYewu3 item with the last flag false; items from
        // getZtExampleList also carry getSource. A section whose list ends up empty is hidden
        // below.
        for (int i = 0; i < bean.getSyExampleList().size(); i++) {
            data333.add(new BjyyBeanYewu3(bean.getSyExampleList().get(i).getExampleKey(),bean.getSyExampleList().get(i).getExample(),bean.getSyExampleList().get(i).getExampleTranslation(),bean.getSyExampleList().get(i).getPalyUrl(),false));
        }
        List<BjyyBeanYewu3> data444=new ArrayList<>();
        for (int i = 0; i < bean.getZtExampleList().size(); i++) {
            data444.add(new BjyyBeanYewu3(bean.getZtExampleList().get(i).getExampleKey(),bean.getZtExampleList().get(i).getExample(),bean.getZtExampleList().get(i).getExampleTranslation(),bean.getZtExampleList().get(i).getPalyUrl(),bean.getZtExampleList().get(i).getSource(),false));
        }

        if(data333.size()==0){
            ll_function_2.setVisibility(View.GONE);
        }else {
            ll_function_2.setVisibility(View.VISIBLE);
            get_flowlayout2(tx_ss_tfl4, data333);
        }
        if(data444.size()==0){
            ll_function_3.setVisibility(View.GONE);
        }else {
            ll_function_3.setVisibility(View.VISIBLE);
            get_flowlayout2(tx_ss_tfl5, data444);
        }


        //考试场景  examinationSite
        List<String> data555 = new ArrayList<>();
        List<String> data555_2 = new ArrayList<>();
        data555.add("ocean sediment 海洋沉淀物");
        data555.add("ocean sediment 海洋沉淀物");
        // Examination site and collocation are each shown as one flow-layout entry that holds the
        // whole string. Each section is hidden when its string is null or empty.
        if(TextUtils.isEmpty(bean.getExaminationSite())){
            ll_function_4.setVisibility(View.GONE);
        }else {
            ll_function_4.setVisibility(View.VISIBLE);
            data555_2.add(bean.getExaminationSite());
            get_flowlayout1(tx_ss_tfl2, data555_2);
        }


        //常用词组
        //collocation   collocation
        List<String> data666 = new ArrayList<>();
        List<String> data666_2 = new ArrayList<>();
        data666.add("sedimentary   a.沉积的；沉淀性的");
        data666.add("sedimentation   n.沉积；沉淀");
        if(TextUtils.isEmpty(bean.getCollocation())){
            ll_function_5.setVisibility(View.GONE);
        }else {
            ll_function_5.setVisibility(View.VISIBLE);
            data666_2.add(bean.getCollocation());
            get_flowlayout1(tx_ss_tfl3, data666_2);
        }

        // videoKey and url are stored in inherited fields. The video row appears only when a key
        // is present.
        videoKey=bean.getVideoKey();
        if(TextUtils.isEmpty(videoKey)){
            rl_video.setVisibility(View.GONE);
        }else {
            rl_video.setVisibility(View.VISIBLE);
        }
        url=bean.getSound();
    }


    @Override
    public void handleEvent() {
        super.handleEvent();


    }

    @Override
    public void OnFqjdc3Fail(String message) {

    }

    @Override
    public void OnFqjdc3Nodata(String s) {

    }

    @Override
    public void configView(View mRootView) {
        super.configView(mRootView);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // id11 is set only when arguments exist. It comes from MMKV, not from the bundle, and
        // later forms the suffix of the success event's action.
        if(getArguments()!=null){
            tablayoutId=getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            name=getArguments().getString("name","");
            id11= MmkvUtils.getInstance().get_common("我的-搜索列表","");
        }
    }


    @Override
    public void onDestroy() {
        // Detaches the presenter, then unregisters from EventBus, which onStart registered.
        if(presenter1!=null){
            presenter1.onDestory();
        }
        EventBus.getDefault().unregister(this);


        super.onDestroy();
    }

    @Override
    public void onStart() {

        super.onStart();
        // The check stops repeated onStart calls from registering twice, which EventBus would
        // reject with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event, so a reload starts on that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg eventMsg) {
        if (eventMsg == null) {
            return;
        }

        // Any other action is ignored. A match reloads from MMKV, so a changed position or list
        // takes effect.
        if(eventMsg.getAction().equals("QjdcmyAct3onRefresh")){
            initdata1();
        }
    }
}
