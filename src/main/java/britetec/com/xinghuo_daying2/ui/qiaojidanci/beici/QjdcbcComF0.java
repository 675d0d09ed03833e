/*
 * Runs the word-memorising screen as a fragment: it hides three of the inherited toolbar buttons
 * and reads the word's keys from its arguments in initData. It then creates a BeiCiPresenter and
 * asks for the word's collected state. Taps on the collect button toggle the state through
 * userCollect, and each reply triggers a fresh state query. The delete button confirms first, then
 * calls rememberWordResult; its RememberWordBean reply makes onSuccess post an EventBus message
 * chosen by current and type and finish the host activity. The note button loads the user's
 * comment and opens an edit popup; EventBus is registered in onStart and unregistered in
 * onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.EventMsg4;
import com.example.libxhnet.EventMsg7;
import com.example.libxhnet.XHResults;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.example.libxhnet.newapi.ibean.RememberWordBean;
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc4Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc8Presenter;
import com.example.libxhnet.newapi.iview.BeiCiView;
import com.example.libxhnet.newapi.iview.Fqjdc4View;
import com.example.libxhnet.newapi.iview.Fqjdc8View;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.libkeyboards.k2.RichEditor;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcComF0Base2;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentEditTextBottomPopup21;

/**
 *巧记单词-背单词页面，此时为Fragment
 */
public class QjdcbcComF0 extends QjdcComF0Base2 implements BeiCiView {
    /**
     * Created in initData and released in onDestroy; replies to userCollect and rememberWordResult
     * arrive in onSuccess and onFail.
     */
    private BeiCiPresenter beiCiPresenter;
    /**
     * Chooses which event onSuccess posts after a deletion: "1", "2", or anything else, including
     * null.
     */
    private String current;
    private String id11;
    private String key;
    private String name;
    private String tablayoutId;
    /**
     * Passed to rememberWordResult; when current is "1" it selects the "1"/"2" or the "3.1"/"3.2"
     * reply branch.
     */
    private String type;
    /**
     * Together with key, identifies the word in every request made here.
     */
    private String wordClassifyKey;
    private String wordName;
    /**
     * Stays false until getWordState answers, so a collect tap before then sends flag "1"; null
     * after a failed query, until it is asked again.
     */
    private Boolean isCollect=false;
    /**
     * With null args no arguments are set, so initData leaves every key field null.
     */
    public static QjdcbcComF0 newInstance(Bundle args) {
        QjdcbcComF0 fragment = new QjdcbcComF0();
        if(args!=null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_qjdc_com_act2;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        // tv_right6 is hidden again in initData.
        tv_right1.setVisibility(View.GONE);
        tv_right5.setVisibility(View.GONE);
        tv_right6.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check matters because onStart runs again after each onStop, and EventBus throws when
        // the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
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
            // The intent names an action built from the package name, so startActivity works only
            // if an activity declares that action.
            Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.QjdcbcAct3");
            intent.putExtra("name","关于背词");
            intent.putExtra("type","1");
            startActivity(intent);

    }

    @Override
    protected void onclick2() { //收藏
        super.onclick2();

        //1：收藏
        //3：取消收藏
        // An unknown state (a failed query) is queried again instead of toggled.
        if(isCollect==null){
            getWordState(key,wordClassifyKey);
            return;
        }
        HashMap<String, String> paramMap = new HashMap<>();
        // isCollect true sends "3" and false sends "1". The icon is not flipped here: the
        // XHResults reply in onSuccess re-queries the state.
        paramMap.put("flag",isCollect?"3":"1");
        paramMap.put("wordClassifyKey",wordClassifyKey);
        paramMap.put("catalogRelationKey",key);
        beiCiPresenter.userCollect(paramMap);

    }

    @Override
    protected void onclick3() {
        super.onclick3();
        // Single-use confirm popup, sized to the full window width and not dismissed by outside
        // touches.
        new XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity())*  1.0f))
                .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The dialog is closed by onFail or by the delete branch of
                                // onSuccess.
                                showDialog();

                                // Sends flag "9" with the current type; onSuccess treats the
                                // RememberWordBean reply to this call as a deletion.
                                beiCiPresenter.rememberWordResult(wordClassifyKey,key,"9",type);
                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ToastUtils.showLong("取消");
                    }
                }, false, R.layout.xpop_item1)
               .show();
    }

    @Override
    protected void onclick4() { //笔记/评价
        super.onclick4();
        // A fresh presenter is made for each tap; only a success opens the popup, while failure
        // and no-data do nothing.
        Fqjdc8Presenter fqjdc8Presenter =new Fqjdc8Presenter();
        fqjdc8Presenter.onCreate(new Fqjdc8View() {
            @Override
            public void OnFqjdc8Success(int goal, Object data) {
                FqjdcMyBean1 wr=(FqjdcMyBean1)data;
                // Packs wordClassifyKey, key, and the reply's content and word into id through id3
                // for the popup.
                Ftiku2Bean1 commentKeyBean=new Ftiku2Bean1();
                commentKeyBean.setId(wordClassifyKey);
                commentKeyBean.setId1(key);
                commentKeyBean.setId2(wr.getContent());
                commentKeyBean.setId3(wr.getWord());
                CommentEditTextBottomPopup21 commentPopup = new CommentEditTextBottomPopup21(requireContext(),commentKeyBean , new CommentEditTextBottomPopup21.OnPopBackClickLinster() {
                    @Override
                    public void onback1(RichEditor content, int pos) {

                    }
                });
                new XPopup.Builder(requireContext()).asCustom(commentPopup).show();

            }

            @Override
            public void OnFqjdc8Fail(String err) {
            }

            @Override
            public void OnFqjdc8Nodata(String err) {
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });

        // Asks for page 1 of the comment list for this word, with an empty third argument.
        fqjdc8Presenter.get2(1, BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"word/userCommentPage","", key,wordClassifyKey);

    }

    @Override
    protected void onclick5() {
        super.onclick5();

    }

    @Override
    protected void onclick6() {
        super.onclick6();
        // The stored search-list string is forwarded as the "name" extra of the next activity.
        String wordClassifyStr=MmkvUtils.getInstance().get_common("我的-搜索列表");
        Intent aintent=new Intent(AppUtils.getAppPackageName()+".hs.act.QjdctxAct123");
        aintent.putExtra("name",wordClassifyStr);
        //存入MmkvUtils 待用
        MmkvUtils.getInstance().set_common("我的-搜索列表",wordClassifyStr);
        startActivity(aintent);
    }

    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
            name=getArguments().getString("name");
            wordName=getArguments().getString("wordName");
            wordClassifyKey=getArguments().getString("wordClassifyKey");//分类总key
            key=getArguments().getString("key");//当前
            type=getArguments().getString("type");
            current=getArguments().getString("current");
        }
        // The presenter has to exist before any click handler runs, since onclick2 and onclick3
        // call it without a null check.
        beiCiPresenter=new BeiCiPresenter();
        beiCiPresenter.onCreate(this);

        tv_right6.setVisibility(View.GONE);
        // Initial state query; it sets isCollect and the tv_right2 icon.
        getWordState(key,wordClassifyKey);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because initData may not have run before destruction.
        if(beiCiPresenter!=null){
            beiCiPresenter.onDestory();
        }
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }




    /**
     * Sets isCollect and the tv_right2 icon from ccState. Only "1" counts as collected; null or
     * any other value does not. A failure clears isCollect and shows the error; no-data shows the
     * server message.
     */
    public void getWordState(String classCatalogRelationKey,String wordClassifyKey){
        // Each call makes its own presenter, so overlapping queries each answer through their own
        // callback.
        Fqjdc4Presenter fqjdc4Presenter =new Fqjdc4Presenter();
        fqjdc4Presenter.onCreate(new Fqjdc4View() {
            @Override
            public void OnFqjdc4Success(Object succ) {
                FqjdcMyBean4 obj=(FqjdcMyBean4)succ;
                isCollect="1".equals(obj.getCcState())?true:false;//ccState等于1为已收藏
                if(isCollect){
                    tv_right2.setImageResource(R.mipmap.icon_qjdc102);
                }else {
                    tv_right2.setImageResource(R.mipmap.icon_qjdc28);
                }

            }

            @Override
            public void OnFqjdc4Fail(String err) {
                isCollect=null;
                ToastUtils.showLong(err);
            }

            @Override
            public void OnFqjdc4Nodata(String err) {
                // No-data leaves isCollect and the icon as they were.
                ToastUtils.showLong(err.toString());
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
        // The URL is the common base address plus "word/selectWordState"; the answer comes back
        // through the callbacks above.
        fqjdc4Presenter.get1(BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm()+"word/selectWordState",classCatalogRelationKey,wordClassifyKey);

    }
    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void onSuccess(Object succ) {
        // An XHResults reply comes from userCollect; the icon is refreshed by asking the server
        // again.
        if(succ instanceof XHResults){//收藏
            getWordState(key,wordClassifyKey);
        }else if(succ instanceof RememberWordBean){//删除
            hideDialog();
            ToastUtils.showLong("删除单词成功");
            // For current "1" and type "1" or "2", userJcNoTip and jrjh pick the code sent with
            // "QjdcbcAct1F1Next". Both "1" gives "1"; only userJcNoTip "1" gives "2"; only jrjh
            // "1" gives "3"; neither gives "4". Each message carries showType and the next word's
            // relation key and text.
            if("1".equals(current)){
                if("1".equals(type)||"2".equals(type)){
                    RememberWordBean obj=(RememberWordBean)succ;
                    if("1".equals(obj.getUserJcNoTip())) {
                        if ("1".equals(obj.getJrjh())) {
                            EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next", "1",
                                    obj.getShowType(),obj.getWord().getClassifyCatalogRelationKey(),obj.getWord().getWord()));
                        } else {
                            EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next", "2",
                                    obj.getShowType(),obj.getWord().getClassifyCatalogRelationKey(),obj.getWord().getWord()));
                        }
                    }else {
                        if ("1".equals(obj.getJrjh())) {
                            EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next", "3",
                                    obj.getShowType(),obj.getWord().getClassifyCatalogRelationKey(),obj.getWord().getWord()));
                        } else {
                            EventBus.getDefault().post(new EventMsg7("QjdcbcAct1F1Next", "4",
                                    obj.getShowType(),obj.getWord().getClassifyCatalogRelationKey(),obj.getWord().getWord()));
                        }
                    }
                }else if("3.1".equals(type)||"3.2".equals(type)){
                    RememberWordBean obj=(RememberWordBean)succ;
                    EventBus.getDefault().post(new EventMsg7("QjdcfxAct3Next",obj.getFxthisOver(),obj.getFxFlag(),obj.getWord().getClassifyCatalogRelationKey(),obj.getWord().getWord()));
                }

            }else if("2".equals(current)){
                // current "2" posts an EventMsg4 refresh; every other value, null included, posts
                // an EventMsg2.
                EventBus.getDefault().post(new EventMsg4("QjdcfxonRefresh", "", 0));
            }else {
                EventBus.getDefault().post(new EventMsg2("QjdcDeleteOnRefresh", ""));
            }
            // Every delete reply ends the host activity, whichever message was posted.
            requireActivity().finish();
        }
    }

    @Override
    public void onFail(String err) {
        // Closes the loading dialog for any failure; no message is shown.
        hideDialog();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 eventMsg) {

    }
}
