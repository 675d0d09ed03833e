/*
 * Shows the detail of one saved word and the user's note on it. Arguments and MMKV supply the
 * section label id11, and a stored JSON list plus an index pick the entry (bean3) whose two keys
 * presenter1.get2 sends. OnFqjdc3Success fills the word panels and the note, then posts
 * "QjdcMyComF3F0onRefresh" plus id11 with pos1. Deleting the note goes through a confirm popup to
 * presenter3.get1, and its no-data callback posts a completion event for the notebook section. The
 * fragment registers with EventBus in onStart and unregisters in onDestroy, and a
 * "QjdcmyAct3onRefresh" event reloads the data.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean41;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean5;
import com.example.libxhnet.newapi.ipresenter.Fqjdc3Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc8Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdccom1Presenter;
import com.example.libxhnet.newapi.iview.Fqjdc3View;
import com.example.libxhnet.newapi.iview.Fqjdc8View;
import com.example.libxhnet.newapi.iview.Fqjdccom1View;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.appcommon.rich2.RichTextUtils;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcComF0Base1;

public class QjdcMyComF3F2 extends QjdcComF0Base1 implements Fqjdc3View, Fqjdccom1View, Fqjdc8View {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_com_f0;
    }

    /**
     * Arguments are attached only when a bundle is given, so onCreate reads tablayoutId, name and
     * id11 only in that case.
     */
    public static QjdcMyComF3F2 newInstance(Bundle bundle) {
        QjdcMyComF3F2 fragment = new QjdcMyComF3F2();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Created together in set_view, and each is released in onDestroy.
     */
    private Fqjdc3Presenter presenter1;
    private Fqjdccom1Presenter presenter2;
    private Fqjdc8Presenter presenter3;

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before set_view created the presenters.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
        if (presenter3 != null) {
            presenter3.onDestory();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when a subscriber is registered twice, so a repeated onStart
        // re-registers only after onDestroy has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    //接收一个普通事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(final EventMsg msg) {
        if (msg != null) {
            // 处理消息
            if (msg.getAction().equals("QjdcmyAct3onRefresh")) {
                initdata1();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // id11 comes from the MMKV key "我的-搜索列表" with "" as default. The branches in set_view2
            // and OnFqjdc8Nodata compare it against section labels.
            name = getArguments().getString("name", "");
            //我的-搜索列表
            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "");

        }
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
    public void set_jump1() {
        super.set_jump1();
        Intent intent;
        // The target is an implicit action built from the package name, so an activity must
        // declare that action. Extras pass id11 as name, rvitem 1 and from 0.
        intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcDetailAct1");
        intent.putExtra("name", id11);
        intent.putExtra("rvitem", 1);
        intent.putExtra("from", 0);
        // Writes id11 and the current entry's two keys back to the shared MMKV keys before the
        // activity starts. This needs bean3 to have been loaded by initdata1.
        MmkvUtils.getInstance().set_common("我的-搜索列表", id11);
        MmkvUtils.getInstance().set_common("共同部分-key1", bean3.getWordClassifyKey());
        MmkvUtils.getInstance().set_common("共同部分-key2", bean3.getClassifyCatalogRelationKey());
        startActivity(intent);

    }

    @Override
    public void set_view() {
        presenter1 = new Fqjdc3Presenter();
        presenter1.onCreate(this);
        presenter2 = new Fqjdccom1Presenter();
        presenter2.onCreate(this);
        presenter3 = new Fqjdc8Presenter();
        presenter3.onCreate(this);
        // initdata1 calls presenter1, so it must run after the three presenters are created.
        initdata1();
        tx_ss_t1.setVisibility(View.VISIBLE);
        tx_ss_ll3.setVisibility(View.GONE);
        tx_ss_ll4.setVisibility(View.VISIBLE);
    }

    /**
     * datalist2 is the decoded list, bean3 its entry at pos1, and pos1 the index read from MMKV.
     */
    private List<FqjdcMyBean1> datalist2;
    private FqjdcMyBean1 bean3;//获取到的整条数据
    private int pos1;

    /**
     * Reloads bean3 from MMKV, then requests the word by the entry's catalog-relation key and
     * classify key. The request is skipped when the stored list-page bean is absent.
     */
    private void initdata1() {
        get_data();
        if (fqjdcMyBean0 != null) {
            MyLogUtil.e("wadwadwawadadwadwa2222", fqjdcMyBean0.getNowPage());
            String turl = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/noKnowWord";
            presenter1.get2(bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());

        }


    }

    private void get_data() {
        datalist2 = new ArrayList<>();
        // Replaced a few lines later by the entry at pos1.
        bean3 = new FqjdcMyBean1("-1", "测试", "测试", "测试", "测试");
        Gson gson = new Gson();
        // pos1 must be a valid index into the decoded list. With three stored entries, only 0 to 2
        // reach bean3.
        pos1 = MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos");
        // Gson decodes the JSON under "共同部分-我的-详情页面" into a list of FqjdcMyBean1 through a
        // TypeToken, because a plain List class would lose the element type.
        datalist2 = gson.fromJson(MmkvUtils.getInstance().get_common("共同部分-我的-详情页面"), new TypeToken<List<FqjdcMyBean1>>() {
        }.getType());

        bean3 = datalist2.get(pos1);

        //我的-列表页面
        fqjdcMyBean0 = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);
    }

    /**
     * Read from "共同部分-我的-列表页面". Only its presence gates the request in initdata1.
     */
    private FqjdcMyBean2 fqjdcMyBean0;

    @Override
    public String getIdentifier() {
        return "" + SystemClock.currentThreadTimeMillis();
    }


    @Override
    public void OnFqjdc3Success(Object obj) {
        // The result must be an FqjdcMyBean5. Its word note feeds both the word panels and the
        // note panel.
        FqjdcMyBean5 bean = (FqjdcMyBean5) obj;
        set_view2(bean.getWordNote());
        set_biji(bean.getWordNote());
        // Carries id11 in the action and pos1 as the payload.
        EventBus.getDefault().post(new EventMsg("QjdcMyComF3F0onRefresh" + id11, pos1));
    }

    @Override
    public void OnFqjdc3Fail(String msg) {

    }

    @Override
    public void OnFqjdc3Nodata(String msg) {

    }

    @Override
    public void OnFqjdccom1Success(Object obj) {

    }

    @Override
    public void OnFqjdccom1Fail(String msg) {

    }

    @Override
    public void OnFqjdccom1Nodata(String msg) {

    }

    /**
     * Fills each panel from the note and hides any panel whose source field or list is empty.
     */
    private void set_view2(final FqjdcMyBean4 bean) {
        if (id11.equals("笔记本")) {
        } else if (id11.equals("收藏夹")) {
        } else if (id11.equals("我的词书")) {
        } else if (id11.equals("我的消息")) {
        } else if (id11.equals("听写模式设置")) {
        } else if (id11.equals("速刷模式设置")) {
        } else if (id11.equals("随身听模式设置")) {
        }
        tx_tv_ss1.setText(bean.getWord());
        String  yinbiao ="";
        // Each phonetic is followed by two spaces, so ["a","b"] becomes "a  b  ".
        for (int i = 0; i <bean.getWordCdList().length ; i++) {
            yinbiao =yinbiao + bean.getWordCdList()[i]+"  ";
        }
        tx_tv_ss2.setText(yinbiao);
        tx_ss_tv2.setText(bean.getSymbol());

        List<String> content1= new ArrayList<>();
        List<String> lianjie1= new ArrayList<>();
        content1.add("adj. 在线的；联机的；联网的");
        content1.add("adv. 在网上地；在线地");

        // The whole paraphrase goes into the first flow layout as one item.
        lianjie1.add(bean.getParaphrase());
        get_flowlayout1(tx_ss_tfl1,lianjie1);

        if (TextUtils.isEmpty(bean.getMnemonic())){
            ll_function_1.setVisibility(View.GONE);
        }else{
            ll_function_1.setVisibility(View.VISIBLE);
            // The mnemonic is parsed as HTML, then turned back into a String, so the text is kept
            // but the styling spans are dropped.
            tx_ss_tv3.setText(String.valueOf(Html.fromHtml(bean.getMnemonic(),Html.FROM_HTML_MODE_COMPACT)));
        }
        List<BjyyBeanYewu3> list4 = new ArrayList<>();

        List<BjyyBeanYewu3> list1= new ArrayList<>();
        List<BjyyBeanYewu3> list5= new ArrayList<>();
        for (int i = 0; i <3 ; i++) {
            list4.add(new BjyyBeanYewu3(i+1+"","Many organisms that die in the sea are soon buried by sediment.\n许多在海里死亡的生物很快便被沉淀物掩埋。"+i,"https://media.example/video/english/2023/6/1834210185199302720.mp3",false));
        }
      // Each example maps to a BjyyBeanYewu3 with its key, text, translation and play address, and
      // false as the last argument. A null list leaves that panel empty.
      if (bean.getSyExampleList()!=null) {

          for (int i = 0; i < bean.getSyExampleList().size(); i++) {

              list1.add(new BjyyBeanYewu3(bean.getSyExampleList().get(i).getExampleKey(), bean.getSyExampleList().get(i).getExample(), bean.getSyExampleList().get(i).getExampleTranslation(), bean.getSyExampleList().get(i).getPalyUrl(), false));
          }
      }
        if (bean.getZtExampleList()!=null) {

        for (int i = 0; i < bean.getZtExampleList().size(); i++) {

            // These examples also carry their source.
            list5.add(new BjyyBeanYewu3(bean.getZtExampleList().get(i).getExampleKey(), bean.getZtExampleList().get(i).getExample(), bean.getZtExampleList().get(i).getExampleTranslation(), bean.getZtExampleList().get(i).getPalyUrl(),bean.getZtExampleList().get(i).getSource(), false));
        }
        }
         // Each example panel is shown only when its list has at least one entry.
         if (list1.size()==0){
            ll_function_2.setVisibility(View.GONE);
        }  else{
            ll_function_2.setVisibility(View.VISIBLE);
            get_flowlayout2(tx_ss_tfl4,list1);
        }
        if (list5.size()==0){
            ll_function_3.setVisibility(View.GONE);
        } else{
             ll_function_3.setVisibility(View.VISIBLE);
            get_flowlayout2(tx_ss_tfl5,list5);
        }

        List<String> content2= new ArrayList<>();
        List<String> lianjie2= new ArrayList<>();
        content2.add("ocean sediment 海洋沉淀物");
        content2.add("ocean sediment 海洋沉淀物");
        // The exam-site text becomes a single item, so its panel shows only when that text is
        // non-empty.
        if (!TextUtils.isEmpty(bean.getExaminationSite())){
            lianjie2.add(String.valueOf(Html.fromHtml(bean.getExaminationSite(),Html.FROM_HTML_MODE_COMPACT)));
        }
         if (lianjie2.size()==0){
            ll_function_4.setVisibility(View.GONE);
          }   else{
            ll_function_4.setVisibility(View.VISIBLE);
            get_flowlayout1(tx_ss_tfl2,lianjie2);
         }
        List<String> content3= new ArrayList<>();
        List<String> lianjie3= new ArrayList<>();
        content3.add("sedimentary   a.沉积的；沉淀性的");
        content3.add("sedimentation   n.沉积；沉淀");
        // The collocation text follows the same rule: hidden when empty, otherwise one
        // HTML-stripped item.
        if (TextUtils.isEmpty(bean.getCollocation())){
            ll_function_5.setVisibility(View.GONE);

        }  else{
            ll_function_5.setVisibility(View.VISIBLE);
            lianjie3.add(String.valueOf(Html.fromHtml(bean.getCollocation(),Html.FROM_HTML_MODE_COMPACT)));
            get_flowlayout1(tx_ss_tfl3,lianjie3);
         }

        // The video area shows only when the note has a video key.
        videoKey= bean.getVideoKey();
        if(TextUtils.isEmpty(videoKey)){
            rl_video.setVisibility(View.GONE);
        }  else{
            rl_video.setVisibility(View.VISIBLE);
        }
        url = bean.getSound();


    }

    /**
     * Renders the note's HTML content and wires the delete button for this note.
     */
    private void set_biji(final FqjdcMyBean4 bean1) {

        tv_bj_txt1.setText(RichTextUtils.parseHtml(bean1.getContent()));

        // 让文本支持点击效果
        tv_bj_txt1.setMovementMethod(LinkMovementMethod.getInstance());


        // 删除笔记的点击事件
        tv_del_bj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup cannot be dismissed by an outside touch, spans the full window width
                // and is destroyed on dismiss.
                new XPopup.Builder(requireActivity())
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1.0f))

                        .asConfirm("提示", "是否确定删除该笔记?", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Passes -1 together with the note's comment key and its
                                        // two classify keys. Cancel does nothing.
                                        presenter3.get1(-1, bean1.getAppUserCommentKey(), bean1.getWordClassifyKey(), bean1.getClassifyCatalogRelationKey());
                                    }
                                }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        }, false, R.layout.xpop_item1)
                        .show();
                // Reports the click to the Sensors analytics tracker after the popup is shown.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }


        });

    }

    @Override
    public void OnFqjdc8Success(int what, Object object) {
        // The success payload is shown through its toString.
        ToastUtils.showLong(object.toString());
    }

    /**
     * The no-data callback is where deletion completion is handled. The message is always toasted.
     */
    @Override
    public void OnFqjdc8Nodata(String msg) {
        ToastUtils.showLong(msg.toString());
        if (id11.equals("笔记本")) {
            // Only the "笔记本" section posts the completion event with 1. The other sections do
            // nothing further.
            EventBus.getDefault().post(new EventMsg("巧记单词_通用_详情页面_删除按钮操作完成", 1));


        } else if (id11.equals("收藏夹")) {
        } else if (id11.equals("我的词书")) {
        } else if (id11.equals("我的消息")) {
        }
    }

    @Override
    public void OnFqjdc8Fail(String msg) {

    }
}
