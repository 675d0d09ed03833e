/*
 * Word toolbar fragment for the "听写模式设置", "速刷模式设置" and "随身听模式设置" study modes and for the notebook,
 * favourites, word-book and message lists. initData creates the presenter, reads the current
 * module name from MMKV, loads that module's saved word bean into key1 and key2, and then asks the
 * server for the word state. A matching EventBus refresh repeats that load. Toolbar clicks send
 * collect, delete or comment-page requests through set_data1. OnFqjdccom2Success then dispatches
 * on the same request number to update the collect icon, save the next word or open a comment
 * popup.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.example.libxhnet.newapi.ipresenter.Fqjdccom2Presenter;
import com.example.libxhnet.newapi.iview.Fqjdccom2View;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.libkeyboards.k2.RichEditor;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcComF0Base2;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentEditTextBottomPopup21;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentPopup6;

public class Qjdc_tx_st_sst_ComF1 extends QjdcComF0Base2 implements Fqjdccom2View {

    /**
     * Collect state from the last word/selectWordState reply. "1" makes the next collect click
     * send "3", and any other value sends "1". It starts at "0", so a click before any reply sends
     * "1".
     */
    private String ccState = "0";
    /**
     * Content1 of the last matching refresh event, handed to CommentPopup6. It stays empty until
     * such an event arrives.
     */
    private String temp_dancikey = "";
    private String tablayoutId;
    private String name;
    /**
     * Created in initData and released in onDestroyView. Every set_data1 call dereferences it, so
     * requests must only happen between those two points.
     */
    private Fqjdccom2Presenter presenter2;
    //当前模块名称
    private String moduleType;
    /**
     * Word classify key and catalog relation key from the saved bean. setdata1 leaves them
     * unchanged when no bean is stored, so they stay null until one is found.
     */
    protected String key1, key2;
    /**
     * Arguments are attached only when a bundle is given. initData reads tablayoutId and name from
     * them.
     */
    public static Qjdc_tx_st_sst_ComF1 newInstance(Bundle bundle) {
        Qjdc_tx_st_sst_ComF1 fcm = new Qjdc_tx_st_sst_ComF1();
        if (bundle != null) {
            fcm.setArguments(bundle);
        }
        return fcm;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_qjdc_com_act2;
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
    protected void onclick0() {
        super.onclick0();
        requireActivity().onBackPressed();
    }

    @Override
    protected void onclick1() {
        super.onclick1();
        // Stops and rewinds the hint animation that set_shuju may have started. It then opens the
        // about page with type 3, 4 or 5 for the three study modes and stores that mode's seen
        // flag, so the hint is not played again. Other modules get no type extra.
        tv_right1.cancelAnimation();
        tv_right1.setProgress(0);
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct3");
        intent.putExtra("name", "关于背词");
        if (moduleType.equals("听写模式设置")) {
            intent.putExtra("type", "3");
            MmkvUtils.getInstance().set_common("关于背词_听力", "1");
        }
        if (moduleType.equals("速刷模式设置")) {
            intent.putExtra("type", "4");
            MmkvUtils.getInstance().set_common("关于背词_速通", "1");
        }
        if (moduleType.equals("随身听模式设置")) {
            intent.putExtra("type", "5");
            MmkvUtils.getInstance().set_common("关于背词_随身听", "1");
        }
        startActivity(intent);
    }

    @Override
    protected void onclick2() {
        super.onclick2();
        // Request 1 toggles the collect state. Its success reply triggers a fresh state query.
        set_data1(1);
    }


    @Override
    protected void onclick3() {
        super.onclick3();
        // The delete request runs only on confirm. Cancel does nothing, and outside taps are
        // ignored, so the user must pick a button.
        new XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .maxWidth((int) ((1.0f) * XPopupUtils.getWindowWidth(requireActivity())))
                .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。", "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                set_data1(3);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false, R.layout.xpop_item1)
                .show();
    }

    @Override
    protected void onclick4() {
        super.onclick4();
        set_data1(4);
    }

    @Override
    protected void onclick5() {
        super.onclick5();
        // Comment popup fed with the module name, the current classify key and the key from the
        // last refresh event.
        new XPopup.Builder(requireActivity())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(new CommentPopup6(requireActivity(), moduleType, key1, temp_dancikey))
                .show();
    }

    @Override
    protected void onclick6() {
        super.onclick6();
        // Only the three study modes open the search page; any other module ignores this click.
        if (moduleType.equals("听写模式设置") || (moduleType.equals("速刷模式设置") || (moduleType.equals("随身听模式设置")))) {
            // The stored module name is passed on as "name" and written back unchanged.
            String s = MmkvUtils.getInstance().get_common("我的-搜索列表");
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct124");
            intent.putExtra("name", s);
            MmkvUtils.getInstance().set_common("我的-搜索列表", s);
            if (moduleType.equals("听写模式设置")) {
                // Each study mode sets its own "pop" flag. Speed and walkman modes also clear the
                // xiancheng item-save flag.
                MmkvUtils.getInstance().set_common("QjdctxAct1Act1F1F1name2", "pop");
            }
            if (moduleType.equals("速刷模式设置")) {
                MmkvUtils.getInstance().set_common("QjdctxAct1Act2F1F1name2", "pop");
                MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置", false);
            }
            if (moduleType.equals("随身听模式设置")) {
                MmkvUtils.getInstance().set_common("QjdctxAct1Act3F1F1name2", "pop");
                MmkvUtils.getInstance().set_xiancheng("巧记单词保存item设置", false);
            }
            startActivity(intent);
            // The page slides in from the bottom while this one fades out.
            requireActivity().overridePendingTransition(R.anim.anim_bottom_in, android.R.anim.fade_out);
        }

    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name");
        }
        // The presenter must exist before set_shuju runs, because set_shuju ends with a state
        // request.
        presenter2 = new Fqjdccom2Presenter();
        presenter2.onCreate(this);

        //加载当前模块名称
        moduleType = MmkvUtils.getInstance().get_common("我的-搜索列表",
                "我的-搜索列表");
        // The list modules have no about, comment or search buttons.
        if ((moduleType.equals("笔记本")) || (moduleType.equals("收藏夹")) || (moduleType.equals("我的词书")) || (moduleType.equals("我的消息")) || (moduleType.equals("我的-学习数据"))) {
            tv_right1.setVisibility(View.GONE);
            tv_right5.setVisibility(View.GONE);
            tv_right6.setVisibility(View.GONE);
        }
        // set_shuju must run before set_shuju2. It checks the seen flag before set_shuju2 writes
        // it, so the intro animation plays only until the flag is first stored.
        set_shuju();
        set_shuju2();

        // tv_right3 is hidden for every module.
        tv_right3.setVisibility(View.GONE);
    }

    /**
     * Marks the current study mode's about hint as seen. The value "1" is the same one onclick1
     * writes.
     */
    private void set_shuju2() {

        if (moduleType.equals("听写模式设置")) {
            MmkvUtils.getInstance().set_common("关于背词_听力", "1");
        }
        if (moduleType.equals("速刷模式设置")) {
            MmkvUtils.getInstance().set_common("关于背词_速通", "1");
        }
        if (moduleType.equals("随身听模式设置")) {
            MmkvUtils.getInstance().set_common("关于背词_随身听", "1");
        }
    }

    //设置data
    private void set_shuju() {
        if (moduleType.equals("听写模式设置")) {
            String s = "听写模式点开始按钮bean";
            setdata1(s);

            String s2 = MmkvUtils.getInstance().get_common("关于背词_听力");
            if (TextUtils.isEmpty(s2)) {
                tv_right1.playAnimation();
            }
        }
        if (moduleType.equals("速刷模式设置")) {
            String s = "速通模式点开始按钮bean";
            setdata1(s);

            String s2 = MmkvUtils.getInstance().get_common("关于背词_速通");
            if (TextUtils.isEmpty(s2)) {
                tv_right1.playAnimation();
            }
        }
        if (moduleType.equals("随身听模式设置")) {
            String s = "随身听模式点开始按钮bean";
            setdata1(s);

            String s2 = MmkvUtils.getInstance().get_common("关于背词_随身听");
            if (TextUtils.isEmpty(s2)) {
                tv_right1.playAnimation();
            }
        }
        // The state request is made for every module, but set_data1 only sends it for speed and
        // walkman mode, so other modes keep the default icon state.
        set_data1(2);
    }


    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no bus event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard prevents a second registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void busMessage2(EventMsg2 event) {
        // The action carries the module name as a suffix, so only the fragment of that module
        // reacts. For example, "速刷模式设置" listens for "Qjdc_tx_st_sst_ComF2Refresh速刷模式设置".
        if (TextUtils.equals(event.getAction(), "Qjdc_tx_st_sst_ComF2Refresh" + moduleType)) {
            temp_dancikey = event.getContent1();
            // Reloads the saved bean and re-queries the state. The seen flag was already stored in
            // initData, so the hint does not replay here.
            set_shuju();
        }
    }

    private void setdata1(String s) {
        //接收data信息
        FqjdctxMyBean8 bean = MmkvUtils.getInstance().get_common_json(s, FqjdctxMyBean8.class);
        if (bean != null) {
            key1 = bean.getWord().getWordClassifyKey();
            key2 = bean.getWord().getClassifyCatalogRelationKey();
        }
    }

    /**
     * The event number is handed to the presenter and comes back as the type in OnFqjdccom2Success
     * and OnFqjdccom2Nodata, tying each reply to its request.
     */
    private void set_data1(int eventType) {
        if (eventType == 1) {
            String s = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userCollect";
            // For example, with ccState "1" the request sends "3"; with "0" or any other value it
            // sends "1".
            if (ccState.equals("1")) {
                presenter2.get1(eventType, s, key1, key2, "3", "", "", "");
            } else {
                presenter2.get1(eventType, s, key1, key2, "1", "", "", "");
            }
        }
        if (eventType == 2) {
            String s = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            if (moduleType.equals("速刷模式设置")) {
                presenter2.get2(eventType, s, key1, key2, "", "", "", "");
            } else if (moduleType.equals("随身听模式设置")) {
                presenter2.get2(eventType, s, key1, key2, "", "", "", "");
            }
        }
        if (eventType == 3) {
            String s = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userMyModuleDelWord";
            String s2 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userSpecialrecord";
            // Speed and walkman modes delete through word/userSpecialrecord with codes "2" or "3"
            // plus "9". The list modules use word/userMyModuleDelWord with codes 2, 1, 3 and 4.
            if (moduleType.equals("速刷模式设置")) {
                presenter2.get3(eventType, s2, key1, key2, "", "2", "9", "");
            } else if (moduleType.equals("随身听模式设置")) {
                presenter2.get3(eventType, s2, key1, key2, "", "3", "9", "");
            } else if (moduleType.equals("笔记本")) {
                presenter2.get3(eventType, s, key1, key2, "", "2", "", "");
            } else if (moduleType.equals("收藏夹")) {
                presenter2.get3(eventType, s, key1, key2, "", "1", "", "");
            } else if (moduleType.equals("我的词书")) {
                presenter2.get3(eventType, s, key1, key2, "", "3", "", "");
            } else if (moduleType.equals("我的消息")) {
                presenter2.get3(eventType, s, key1, key2, "", "4", "", "");
            }
        }
        if (eventType == 4) {
            String s = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userCommentPage";
            // key2 is passed in two argument positions.
            presenter2.get4(eventType, s, key1, key2, key2, "", "", "", "");
        }

    }

    @Override
    public void onDestroyView() {
        // presenter2 is null when initData never ran, so the null check avoids a crash on
        // teardown.
        if (presenter2 != null) {
            presenter2.onDestory();
        }
        super.onDestroyView();
    }

    /**
     * presenter层传输过来的数据
     *
     * @param type
     * @param ftmk1
     */
    @Override
    public void OnFqjdccom2Success(int type, Object ftmk1) {
        // After a collect toggle succeeds, the state is queried again, so ccState and the icon
        // follow the server.
        if (type == 1) {
            set_data1(2);
        }
        if (type == 2) {
            FqjdcMyBean4 bean = (FqjdcMyBean4) ftmk1;
            ccState = bean.getCcState();
            // ccState decides both the icon shown here and the code the next collect click sends.
            if (ccState.equals("1")) {
                tv_right2.setImageResource(R.mipmap.icon_qjdc102);
            } else {
                tv_right2.setImageResource(R.mipmap.icon_qjdc28);
            }
        }
        if (type == 3) {
            ToastUtils.showLong("删除成功");

            // The returned bean is stored under the same key set_shuju reads, so the next load
            // uses the word the server returned. Its keys are also saved with suffix 2 (speed) or
            // 3 (walkman).
            FqjdctxMyBean8 bean = (FqjdctxMyBean8) ftmk1;
            if (moduleType.equals("速刷模式设置")) {
                String s = "速通模式点开始按钮bean";
                MmkvUtils.getInstance().set_common_json2(s, bean);

                MmkvUtils.getInstance().set_common("wordClassifyKey2", bean.getWord().getWordClassifyKey());
                MmkvUtils.getInstance().set_common("classifyKey2", bean.getWord().getClassifyCatalogRelationKey());

                // An overFlag of "1" leaves the page. Otherwise the mode's detail page is told
                // through EventBus, with code 1, to move on.
                if (bean.getOverFlag().equals("1")) {
                    requireActivity().onBackPressed();
                } else {
                    EventBus.getDefault().post(new EventMsg("速通模式详情页面", 1));
                }
            } else if (moduleType.equals("随身听模式设置")) {
                String s = "随身听模式点开始按钮bean";
                MmkvUtils.getInstance().set_common_json2(s, bean);

                MmkvUtils.getInstance().set_common("wordClassifyKey3", bean.getWord().getWordClassifyKey());
                MmkvUtils.getInstance().set_common("classifyKey3", bean.getWord().getClassifyCatalogRelationKey());

                if (bean.getOverFlag().equals("1")) {
                    requireActivity().onBackPressed();
                } else {
                    EventBus.getDefault().post(new EventMsg("随身听模式详情页面", 1));
                }
            }

        }
        if (type == 4) {
            // Copies the comment-page reply into Ftiku2Bean1: id is the classify key, id1 the
            // relation key, id2 the content and id3 the word. This bean feeds the bottom edit
            // popup.
            FqjdcMyBean1 bean = (FqjdcMyBean1) ftmk1;

            Ftiku2Bean1 bean1 = new Ftiku2Bean1();
            bean1.setId(bean.getWordClassifyKey());
            bean1.setId1(bean.getClassifyCatalogRelationKey());
            bean1.setId2(bean.getContent());
            bean1.setId3(bean.getWord());

            new XPopup.Builder(requireActivity())
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                            //面板显示后回调
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                        }
                    })
                    .asCustom(new CommentEditTextBottomPopup21(requireActivity(), bean1, new CommentEditTextBottomPopup21.OnPopBackClickLinster() {
                        @Override
                        public void onback1(RichEditor et, int type) {
                        }
                    }))
                    .show();
        }

    }

    /**
     * Failures are ignored, so the icon and state stay as they were.
     */
    @Override
    public void OnFqjdccom2Fail(String s) {

    }

    @Override
    public void OnFqjdccom2Nodata(int type, String s) {
        // When a collect toggle returns no data, the message is shown and the state is re-queried
        // anyway.
        if (type == 1) {
            ToastUtils.showLong(s.toString());
            set_data1(2);
        }
        // An empty delete reply only shows the message. No bean is saved and the page stays open.
        if (type == 3) {
            ToastUtils.showLong(s.toString());
        }
    }

    @Override
    public String getIdentifier() {
        return null;
    }
}
