/*
 * Word-detail fragment built on the shared toolbar base. initData reads the key pair key1/key2 and
 * the list source id11 from MmkvUtils, creates two presenters, and asks for the word's state.
 * Toolbar buttons call set_data1 with a type code: 1 toggles collection, 3 deletes after a confirm
 * dialog, and 4 fetches note data. Results return through OnFqjdccom2Success or OnFqjdccom2Nodata
 * with the same code and refresh the state, swap the icon, post EventBus events or open the note
 * popup. The fragment registers on EventBus in onStart and unregisters in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.common;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.example.libxhnet.newapi.ipresenter.Fqjdccom1Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdccom2Presenter;
import com.example.libxhnet.newapi.iview.Fqjdccom1View;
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
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentEditTextBottomPopup21;

//单词详情-共通
public class QjdcDetailComF1 extends QjdcComF0Base2 implements Fqjdccom1View, Fqjdccom2View {




    /**
     * A null bundle leaves the arguments unset, so initData skips the argument block and keeps
     * whatever visibility the base set.
     */
    public static QjdcDetailComF1 newInstance(Bundle bundle) {
        QjdcDetailComF1 fragment = new QjdcDetailComF1();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }
    /**
     * The collect state from the last type-2 response. It starts at "0", so a toggle before any
     * response sends "1".
     */
    private String ccState="0";
    @Override
    public int getLayoutResId() {
        return R.layout.activity_qjdc_com_act2;
    }
    /**
     * Both presenters are created in initData and released in onDestroy. Every request in
     * set_data1 goes through presenter2.
     */
    private Fqjdccom1Presenter presenter1;
    private Fqjdccom2Presenter presenter2;
    /**
     * Read in initData and sent with every request; onclick4 also uses them as the ids of the
     * direct note popup.
     */
    private String key1;
    private String key2;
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

    }
    @Override
    protected void onclick2() {
        super.onclick2();
        // Type 1 toggles the collect state; its result triggers a state refresh.
        set_data1(1);
    }
    @Override
    protected void onclick3() {
        super.onclick3();
        // Touching outside is disabled, so only the two buttons close the dialog. Only confirm
        // sends the type-3 delete, and cancel does nothing.
        new XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1.0F))
                .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。"
                        , "取消", "确定"
                        , new OnConfirmListener() {
                            public void onConfirm() {
                                set_data1(3);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        }, false, R.layout.xpop_item1).show();


    }

    @Override
    protected void onclick4() {
        super.onclick4();
        // In "我的消息" mode with the stored flag set, the popup opens directly with key1/key2 and
        // empty text, skipping the request. Every other case fetches via type 4 and opens the
        // popup in OnFqjdccom2Success.
        if (id11.equals("我的消息")) {
            if (MmkvUtils.getInstance().get_xiancheng_bool("我的消息不通过不显示标题数据")) {
                //发布笔记弹窗-无标题
                Ftiku2Bean1 b=new Ftiku2Bean1();
                b.setId(key1);
                b.setId1(key2);
                b.setId2("");
                b.setId3("");
                set_pop(b);


            } else {
                set_data1(4);
            }

        } else {
            set_data1(4);
        }
    }

    @Override
    protected void onclick5() {
        super.onclick5();
    }

    @Override
    protected void onclick6() {
        super.onclick6();
    }

    @Override
    public void onDestroy() {
        // The presenters are null if initData never ran.
        if (presenter1!=null){
            presenter1.onDestory();
        }
        if (presenter2!=null){
            presenter2.onDestory();
        }
        // Pairs with the guarded register in onStart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    public void initData() {
        // super.initData has already filled the base fields. Here the three toolbar items are
        // hidden whenever arguments exist, whatever the list source.
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name");
            tv_right1.setVisibility(View.GONE);
            tv_right5.setVisibility(View.GONE);
            tv_right6.setVisibility(View.GONE);
        }
        // The presenters must exist before the set_data1(2) call below, since set_data1 calls
        // presenter2 directly.
        presenter1 = new Fqjdccom1Presenter();
        presenter1.onCreate(this);
        presenter2 = new Fqjdccom2Presenter();
        presenter2.onCreate(this);
        // This id11 is this class's own private field, declared below and hiding the base field of
        // the same name. It is read from the same key, and every method in this class sees this
        // one.
        id11= MmkvUtils.getInstance().get_common("我的-搜索列表","我的-搜索列表");
        key1= MmkvUtils.getInstance().get_common("共同部分-key1","");
        key2= MmkvUtils.getInstance().get_common("共同部分-key2","");
        if (id11.equals("笔记本")) {
        }
        if (id11.equals("收藏夹")) {
        }
        if (id11.equals("我的词书")) {
        }
        if (id11.equals("我的消息")) {
        }

        if (id11.equals("听写模式设置")) {
            tv_right3.setVisibility(View.GONE);
        }
        if (id11.equals("速刷模式设置")) {
            tv_right3.setVisibility(View.VISIBLE);
        }
        if (id11.equals("随身听模式设置")) {
            tv_right3.setVisibility(View.VISIBLE);
        }
        // The initial state load; its answer arrives as type 2 in OnFqjdccom2Success and sets
        // ccState and the icon.
        set_data1(2);

        tv_right3.setVisibility(View.GONE);
    }
    /**
     * These three fields hide the base class's protected fields with the same names.
     */
    private String id11;
    private String tablayoutId;
    private String name;
    /**
     * Each branch appends an endpoint to the common base address and calls presenter2 with the
     * same type code, so the callback can tell the results apart. A type other than 1 to 4 sends
     * nothing.
     */
    private void set_data1(int type) {
        if (type == 1) {
            String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userCollect";
            // For example, ccState "1" sends "3", while "0" or any other value sends "1".
            if (ccState.equals("1")){
                presenter2.get1(type, url, key1, key2, "3", "", "","");
            }else{
                presenter2.get1(type, url, key1, key2, "1", "", "","");
            }

        }
        if (type == 2) {
            String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            presenter2.get2(type, url, key1, key2, "", "", "","");
        }
        if (type == 3) {
            String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userMyModuleDelWord";
            String url_6 = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userSpecialrecord";
            // The three mode-setting sources go to userSpecialrecord with "9", using "2", "2" and
            // "3" in turn. The four list sources go to userMyModuleDelWord with "2", "1", "3" and
            // "4". Any other id11 sends no request.
            if (id11.equals("听写模式设置")) {
                //单词本-听写模式设置-删除单词
                presenter2.get3(type, url_6, key1, key2, "", "2", "9","");
            }
            else if (id11.equals("速刷模式设置")) {
                //单词本-速刷模式设置-删除单词
                presenter2.get3(type, url_6, key1, key2, "", "2", "9","");
            }
            else if (id11.equals("随身听模式设置")) {
                //单词本-随身听模式设置-删除单词
                presenter2.get3(type, url_6, key1, key2, "", "3", "9","");
            }
            else if (id11.equals("笔记本")) {
                presenter2.get3(type, url, key1, key2, "", "2", "","");
            }
            else if (id11.equals("收藏夹")) {
                presenter2.get3(type, url, key1, key2, "", "1", "","");
            }
            else if (id11.equals("我的词书")) {
                presenter2.get3(type, url, key1, key2, "", "3", "","");
            }
            else if (id11.equals("我的消息")) {
                presenter2.get3(type, url, key1, key2, "", "4", "","");
            }

        }
        if (type == 4) {
            String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userCommentPage";
            // key2 is passed twice, in the fourth and fifth positions.
            presenter2.get4(type, url, key1, key2,key2, "", "", "","");
        }





    }
    @Override
    public void onStart(){
        super.onStart();

        // onStart can run many times per instance, so registration is guarded to avoid registering
        // twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }
    /**
     * POSTING runs the handler on the poster's thread. Only the "QjdcDetailComF1onRefresh" action
     * is handled; it reloads the state.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg msg){
        if(msg==null){
            return;
        }

        if (msg.getAction().equals("QjdcDetailComF1onRefresh")) {
            set_data1(2);//单词-详情-刷新
        }



    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void OnFqjdccom1Success(Object o) {

    }

    @Override
    public void OnFqjdccom1Fail(String s) {

    }

    @Override
    public void OnFqjdccom1Nodata(String s) {

    }

    @Override
    public void OnFqjdccom2Success(int type, Object o) {
        if (type == 1) {
            // After a toggle the state is re-fetched rather than flipped locally, so ccState and
            // the icon follow the server.
            set_data1(2);//是否收藏-刷新
        }
        if (type == 2) {
            // The cast assumes the presenter delivers FqjdcMyBean4 for type 2.
            FqjdcMyBean4 b=(FqjdcMyBean4)o;
            ccState = b.getCcState();
            if (ccState.equals("1")) {
                tv_right2.setImageResource(R.mipmap.icon_qjdc102);
            }else{
                tv_right2.setImageResource(R.mipmap.icon_qjdc28);
            }
        }
        if (type == 3) {
            // A successful delete posts EventMsg2 carrying id11 only in "收藏夹" mode.
            if (id11.equals("收藏夹")) {//刷新当前数据
                EventBus.getDefault().post(new EventMsg2("巧记单词_通用_详情页面_删除按钮操作完成",id11));
            }

        }
        if (type == 4) {
            // Builds the popup bean from the response. In "我的消息" mode with the stored flag set,
            // content and word are blanked, as in the direct path of onclick4.
            FqjdcMyBean1 bean=(FqjdcMyBean1)o;
            Ftiku2Bean1 b=new Ftiku2Bean1();
            b.setId(bean.getWordClassifyKey());
            b.setId1(bean.getClassifyCatalogRelationKey());
            if (id11.equals("我的消息")) {
                if (MmkvUtils.getInstance().get_xiancheng_bool("我的消息不通过不显示标题数据")) {
                    b.setId2("");
                    b.setId3("");
                } else {
                    b.setId2(bean.getContent());
                    b.setId3(bean.getWord());
                }
            } else {
                b.setId2(bean.getContent());
                b.setId3(bean.getWord());
            }

            //发布笔记弹窗
            set_pop(b);
        }

    }
    /**
     * Opens the note bottom popup for the given bean. The show and dismiss callbacks only call
     * super, and the editor callback is empty, so nothing returns to this fragment from the popup.
     */
    private void set_pop(Ftiku2Bean1 b){
        new XPopup.Builder(requireActivity())
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        //弹出
                        super.onShow(popupView);
                    }
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        //取消收起
                        super.onDismiss(popupView);
                    }
                })
                .asCustom(new CommentEditTextBottomPopup21(requireActivity(), b, new CommentEditTextBottomPopup21.OnPopBackClickLinster(){
                    @Override
                    public void onback1(RichEditor codeEditScrollView, int i) {

                    }
                }
                ))
                .show();
    }
    @Override
    public void OnFqjdccom2Nodata(int type, String n) {
        // A type-1 no-data result shows the returned text and still refreshes the state.
        if (type == 1) {
            ToastUtils.showLong(n.toString());
            set_data1(2);
        }
        // A type-3 no-data result counts as a completed delete. It posts EventMsg with 2, 3 or 4
        // for "笔记本", "收藏夹" or "我的词书"; other sources post nothing.
        if (type == 3) {
            ToastUtils.showLong("删除成功");
            if (id11.equals("笔记本")) {
                EventBus.getDefault().post(new EventMsg("巧记单词_通用_详情页面_删除按钮操作完成",2));
            }
            if (id11.equals("收藏夹")) {
                EventBus.getDefault().post(new EventMsg("巧记单词_通用_详情页面_删除按钮操作完成",3));
            }
            if (id11.equals("我的词书")) {
                EventBus.getDefault().post(new EventMsg("巧记单词_通用_详情页面_删除按钮操作完成",4));
            }

        }
    }

    @Override
    public void OnFqjdccom2Fail(String n) {

    }

    @Override
    public String getIdentifier() {
        return null;
    }



}
