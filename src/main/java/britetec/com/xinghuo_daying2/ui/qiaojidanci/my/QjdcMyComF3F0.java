/*
 * Shows the detail of one word picked from a list stored in MMKV, and lets the user toggle whether
 * it is collected, delete it from its current source, open its comment reply popup, or jump to the
 * help and search screens. initData reads the fragment arguments, builds the four presenters in
 * chushihua, then reads the list-source key id11, which decides which toolbar buttons are hidden
 * and whether a word is loaded. For the four list sources it loads the word through get_data and
 * asks the server for its collection state. The presenter callbacks share ccState, bean3 and id11:
 * the state query sets ccState and the icon, a toggle reports back and triggers a fresh query, and
 * a delete posts an EventMsg. The fragment registers with EventBus in onStart and unregisters in
 * onDestroy; in between, refresh events reload the word.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.EventMsg4;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1;
import com.example.libxhnet.newapi.ipresenter.Fqjdc4Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc5Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc6Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc8Presenter;
import com.example.libxhnet.newapi.iview.Fqjdc4View;
import com.example.libxhnet.newapi.iview.Fqjdc5View;
import com.example.libxhnet.newapi.iview.Fqjdc8View;
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1;
import com.pelvivel.libkeyboards.k2.RichEditor;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcComF0Base2;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentEditTextBottomPopup21;

/**
 * Word-detail page; the toolbar buttons tv_right1 to tv_right6 and the onclickN hooks come from
 * the base class.
 */
public class QjdcMyComF3F0 extends QjdcComF0Base2 {

    /**
     * Read from the arguments in initData and only logged there.
     */
    private String tablayoutId;
    private String name;
    /**
     * List-source key read from MMKV; it picks which buttons are hidden, whether a word is loaded,
     * which delete code is sent and whether a delete-complete event is posted.
     */
    private String id11;
    private Fqjdc4Presenter fqjdc4Presenter;
    /**
     * Filled by get_data from a stored JSON object.
     */
    private FqjdcMyBean2 fqjdcMyBean0;
    private Fqjdc5Presenter fqjdc5Presenter;//收藏单词
    private Fqjdc6Presenter fqjdc6Presenter;//删除单词
    /**
     * Index into datalist2 that selects the word shown, read from MMKV in get_data.
     */
    private int pos1;
    private List<FqjdcMyBean1> datalist2;
    /**
     * Stays null unless get_data ran, so handlers that use it need one of the four list sources.
     */
    private FqjdcMyBean1 bean3;//单词详情
    private Fqjdc8Presenter fqjdc8Presenter;//获取评论
    /**
     * Holds the value returned by the last state query, or "" after a failed one.
     */
    private String ccState = "0";//选择的收藏状态 0=未收藏1=收藏

    /**
     * When bundle is null no arguments are set, and initData then leaves tablayoutId and name
     * null.
     */
    public static QjdcMyComF3F0 newInstance(Bundle bundle) {
        QjdcMyComF3F0 fragment = new QjdcMyComF3F0();
        if (bundle != null) {
            fragment.setArguments(bundle);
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
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    /**
     * Leaves the screen first, then posts EventMsg4 with action "QjdcMyComF3Refresh" for any
     * subscriber.
     */
    @Override
    protected void onclick0() {
        super.onclick0();
        requireActivity().onBackPressed();
        //        返回按钮
        EventBus.getDefault().post(new EventMsg4("QjdcMyComF3Refresh", "1", 1));
    }

    /**
     * Opens the help screen through an implicit intent whose action is built from the app package
     * name.
     */
    @Override
    protected void onclick1() {
        super.onclick1();
        Intent intent3 = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct3");
        intent3.putExtra("name", "关于背词");
        startActivity(intent3);
        tv_right1.cancelAnimation();
        tv_right1.setProgress(0f);
        // Any non-empty value under this key stops chushihua from playing the tv_right1 animation
        // on later visits.
        MmkvUtils.getInstance().set_common("关于背词", "1");
    }

    @Override
    protected void onclick2() {
        super.onclick2();
        if (bean3 == null) {
            return;
        }
        // Sends "3" when the word is currently collected and "1" otherwise. It needs bean3, which
        // is set only for the four list sources handled in initData. An unknown state is queried
        // again instead of toggled.
        if (ccState.isEmpty()) {
            String urls = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            fqjdc4Presenter.get1(urls, bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());
            return;
        }
        // The reply comes back through OnFqjdc5Nodata, which shows a toast and queries the state
        // again, so the icon follows the server.
        if (ccState.equals("1")) {
            fqjdc5Presenter.get1("3", bean3.getWordClassifyKey(),
                    bean3.getClassifyCatalogRelationKey());
        } else {
            fqjdc5Presenter.get1("1", bean3.getWordClassifyKey(),
                    bean3.getClassifyCatalogRelationKey());
        }
    }

    /**
     * Asks for confirmation before deleting the word from the list it was opened from; cancel does
     * nothing.
     */
    @Override
    protected void onclick3() {
        super.onclick3();
        new XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个

                .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1.000f))
                .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。", "取消", "确定",
                        new OnConfirmListener() {
                            // Sends the delete code that matches id11, for example "3" for "我的词书";
                            // for "我的-学习数据" or any other key no request is made. The result is
                            // handled in the fqjdc6Presenter callback.
                            @Override
                            public void onConfirm() {
                                //单词删除接口
                                if (id11.equals("收藏夹")) {
                                    // 1 碎片化收藏 2 碎片化笔记本 3 我的词书 4 我的消息
                                    fqjdc6Presenter.get1("1", bean3.getWordClassifyKey(),
                                            bean3.getClassifyCatalogRelationKey());
                                }
                                if (id11.equals("笔记本")) {
                                    // 1 碎片化收藏 2 碎片化笔记本 3 我的词书 4 我的消息
                                    fqjdc6Presenter.get1("2", bean3.getWordClassifyKey(),
                                            bean3.getClassifyCatalogRelationKey());
                                }
                                if (id11.equals("我的词书")) {
                                    // 1 碎片化收藏 2 碎片化笔记本 3 我的词书 4 我的消息
                                    fqjdc6Presenter.get1("3", bean3.getWordClassifyKey(),
                                            bean3.getClassifyCatalogRelationKey());
                                }
                                if (id11.equals("我的消息")) {
                                    // 1 碎片化收藏 2 碎片化笔记本 3 我的词书 4 我的消息
                                    fqjdc6Presenter.get1("4", bean3.getWordClassifyKey(),
                                            bean3.getClassifyCatalogRelationKey());
                                }
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        }, false, R.layout.xpop_item1)
                .show();
    }

    /**
     * Asks for page 1 of the word's comments with an empty first key; OnFqjdc8Success opens the
     * reply popup only when the page number is 1.
     */
    @Override
    protected void onclick4() {
        super.onclick4();
        if (bean3 == null) {
            return;
        }
        String url = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userCommentPage";
        fqjdc8Presenter.get2(1, url, "",
                bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());
    }

    @Override
    protected void onclick5() {
        super.onclick5();
    }

    /**
     * Reads the stored search-list name, writes the same value back and passes it as the "name"
     * extra to the search screen.
     */
    @Override
    protected void onclick6() {
        super.onclick6();
        String name2 = MmkvUtils.getInstance().get_common("我的-搜索列表");
        Intent intent3 = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123");
        intent3.putExtra("name", name2);
        MmkvUtils.getInstance().set_common("我的-搜索列表", name2);
        startActivity(intent3);
    }

    /**
     * Releases each presenter that exists, then unregisters from EventBus before the base class
     * tears down; the null checks cover a fragment destroyed before chushihua ran.
     */
    @Override
    public void onDestroy() {
        if (fqjdc4Presenter != null) {
            fqjdc4Presenter.onDestory();
        }
        if (fqjdc5Presenter != null) {
            fqjdc5Presenter.onDestory();
        }
        if (fqjdc6Presenter != null) {
            fqjdc6Presenter.onDestory();
        }
        if (fqjdc8Presenter != null) {
            fqjdc8Presenter.onDestory();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Order matters: chushihua must create the presenters before any branch below calls them, and
     * get_data must set bean3 before its keys are read.
     */
    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            name = getArguments().getString("name");
        }
        chushihua();
        // When nothing is stored, id11 falls back to "我的-搜索列表", which matches no branch below, so
        // bean3 stays null and onclick2 and onclick4 return early.
        id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");

        // For these five sources the help animation button and buttons five and six are hidden.
        if (id11.equals("笔记本") || id11.equals("收藏夹") || id11.equals("我的词书") || id11.equals("我的消息")
                || id11.equals("我的-学习数据")) {
            tv_right1.setVisibility(View.GONE);
            tv_right5.setVisibility(View.GONE);
            tv_right6.setVisibility(View.GONE);
        }
        if (id11.equals("听写模式设置")) {

        }
        if (id11.equals("速刷模式设置")) {

        }
        if (id11.equals("随身听模式设置")) {

        }
        // Each of the four list sources loads the word, then starts the state query that fills
        // ccState and the collection icon.
        if (id11.equals("收藏夹")) {
            get_data();
            String urls = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            fqjdc4Presenter.get1(urls,
                    bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());
        }
        if (id11.equals("笔记本")) {
            get_data();
            String urls = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            fqjdc4Presenter.get1(urls, bean3.getClassifyCatalogRelationKey(),
                    bean3.getWordClassifyKey());
        }
        if (id11.equals("我的词书")) {
            get_data();
            String urls = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            fqjdc4Presenter.get1(urls, bean3.getClassifyCatalogRelationKey(),
                    bean3.getWordClassifyKey());


        }
        if (id11.equals("我的消息")) {
            get_data();
            String urls = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            fqjdc4Presenter.get1(urls, bean3.getClassifyCatalogRelationKey(),
                    bean3.getWordClassifyKey());
        }
        // Hidden for every source, after the branch checks.
        tv_right3.setVisibility(View.GONE);
    }

    /**
     * Plays the help animation only while the "关于背词" key is empty, creates all four presenters and
     * binds their callbacks, which all share this fragment's fields.
     */
    private void chushihua() {
        if (TextUtils.isEmpty(MmkvUtils.getInstance().get_common("关于背词"))) {
            tv_right1.playAnimation();
        }
        fqjdc4Presenter = new Fqjdc4Presenter();
        fqjdc5Presenter = new Fqjdc5Presenter();
        fqjdc6Presenter = new Fqjdc6Presenter();
        fqjdc8Presenter = new Fqjdc8Presenter();

        fqjdc4Presenter.onCreate(new Fqjdc4View() {
            @Override
            public void OnFqjdc4Success(Object object) {
                //查询单词收藏状态

                FqjdcMyBean4 wordNote2 =
                        (FqjdcMyBean4) object;
                // Any value other than "1" shows the uncollected icon, and onclick2 then sends "1"
                // for this word.
                ccState = wordNote2.getCcState();
                if (wordNote2.getCcState().equals("1")) {
                    tv_right2.setImageResource(R.mipmap.icon_qjdc102);
                } else {
                    tv_right2.setImageResource(R.mipmap.icon_qjdc28);
                }
            }

            @Override
            public void OnFqjdc4Nodata(String object) {
            }

            @Override
            public void OnFqjdc4Fail(String object) {
                // The empty string marks the state as unknown, so the next tap on onclick2 sends a
                // new query instead of a toggle.
                ccState = "";
                ToastUtils.showLong(object);
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
        fqjdc5Presenter.onCreate(new Fqjdc5View() {
            @Override
            public void OnFqjdc5Success(Object object) {
            }

            // The toggle result arrives here, not in the success callback. ccState still holds the
            // value from before the toggle when the toast is picked: "1" shows the uncollect
            // message, and any other value shows the collect message. The new query then refreshes
            // ccState and the icon.
            @Override
            public void OnFqjdc5Nodata(String object) {
                if (ccState.equals("1")) {
                    ToastUtils.showLong("取消收藏成功");
                } else {
                    ToastUtils.showLong("收藏成功");
                }
                // 重新查询单词收藏状态
                String urls = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
                fqjdc4Presenter.get1(urls, bean3.getClassifyCatalogRelationKey(),
                        bean3.getWordClassifyKey());
            }

            @Override
            public void OnFqjdc5Fail(String object) {
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });

        // The delete presenter reports through Fqjdc5View as well, and only its no-data callback
        // acts.
        fqjdc6Presenter.onCreate(new Fqjdc5View() {
            @Override
            public void OnFqjdc5Success(Object object) {
            }

            @Override
            public void OnFqjdc5Nodata(String object) {
                // Shows the server message, then posts the delete-complete event for three
                // sources; "我的消息" gets the toast but no event.
                ToastUtils.showLong(object.toString());
                if (id11.equals("收藏夹")) {
                    EventBus.getDefault().post(
                            new EventMsg("巧记单词_通用_详情页面_删除按钮操作完成", 1));
                }
                if (id11.equals("笔记本")) {
                    EventBus.getDefault().post(
                            new EventMsg("巧记单词_通用_详情页面_删除按钮操作完成", 1));
                }
                if (id11.equals("我的词书")) {
                    EventBus.getDefault().post(
                            new EventMsg("巧记单词_通用_详情页面_删除按钮操作完成", 1));
                }

            }

            @Override
            public void OnFqjdc5Fail(String object) {
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });

        fqjdc8Presenter.onCreate(new Fqjdc8View() {
            // Copies the word keys, its default content and the word text from the returned bean
            // into a Ftiku2Bean1 for the popup; the popup callbacks only call their super methods.
            @Override
            public void OnFqjdc8Success(int pos0, Object object) {
                //回复弹窗
                if (pos0 == 1) {
                    FqjdcMyBean1 wordRecord3 =
                            (FqjdcMyBean1) object;
                    Ftiku2Bean1 wordRecord = new Ftiku2Bean1();
                    wordRecord.setId(wordRecord3.getWordClassifyKey());//单词ID
                    wordRecord.setId1(wordRecord3.getClassifyCatalogRelationKey());
                    wordRecord.setId2(wordRecord3.getContent());//默认回复内容
                    wordRecord.setId3(wordRecord3.getWord());//单词
                    new XPopup.Builder(requireActivity())
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onShow(BasePopupView popupView) {
                                    super.onShow(popupView);
                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                }
                            })
                            .asCustom(
                                    new CommentEditTextBottomPopup21(requireActivity(),
                                            wordRecord,
                                            new CommentEditTextBottomPopup21.OnPopBackClickLinster() {
                                                @Override
                                                public void onback1(RichEditor richEditor, int type) {
                                                }
                                            }))
                            .show();
                }
            }

            @Override
            public void OnFqjdc8Fail(String object) {
            }

            @Override
            public void OnFqjdc8Nodata(String object) {
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
    }

    /**
     * Restores the word from what the list page stored in MMKV: the JSON list is parsed with a
     * Gson TypeToken for List<FqjdcMyBean1>, and bean3 takes the element at pos1. For example,
     * with pos1 = 2 the third stored word is shown. The placeholder bean is replaced by that
     * element.
     */
    private void get_data() {
        datalist2 = new ArrayList<>();
        bean3 = new FqjdcMyBean1("-1",
                "测试", "测试", "测试", "测试");
        pos1 = MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos");
        Gson gson = new Gson();
        String json = MmkvUtils.getInstance().get_common("共同部分-我的-详情页面");
        java.lang.reflect.Type type =
                new TypeToken<List<FqjdcMyBean1>>() {
                }.getType();
        datalist2 = gson.fromJson(json, type);
        bean3 = datalist2.get(pos1);
        fqjdcMyBean0 = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面",
                FqjdcMyBean2.class);
    }

    /**
     * onStart runs each time the fragment starts again, and EventBus throws if the same subscriber
     * is registered twice, so registration is checked first.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(QjdcMyComF3F0.this)) {
            EventBus.getDefault().register(QjdcMyComF3F0.this);
        }
    }

    /**
     * 接收事件更新
     *
     * @param eventmsg eventmsg
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg eventmsg) {
        // Each of the three refresh actions reloads the word from MMKV and queries its state
        // again; "我的消息" has no refresh action here. The handler runs on the posting thread, and
        // the presenter check covers events that arrive before chushihua has run.
        if (eventmsg != null && eventmsg.getAction().equals("QjdcMyComF3F0onRefresh笔记本")) {
            get_data();
            String urls = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            if (fqjdc4Presenter != null) {
                fqjdc4Presenter.get1(urls, bean3.getClassifyCatalogRelationKey(),
                        bean3.getWordClassifyKey());
            }
        }
        if (eventmsg != null && eventmsg.getAction().equals("QjdcMyComF3F0onRefresh收藏夹")) {
            get_data();
            String urls = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            if (fqjdc4Presenter != null) {
                fqjdc4Presenter.get1(urls, bean3.getClassifyCatalogRelationKey(),
                        bean3.getWordClassifyKey());

            }
        }
        if (eventmsg != null && eventmsg.getAction().equals("QjdcMyComF3F0onRefresh我的词书")) {
            get_data();
            String urls = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            if (fqjdc4Presenter != null) {
                fqjdc4Presenter.get1(urls, bean3.getClassifyCatalogRelationKey(),
                        bean3.getWordClassifyKey());
            }
        }
    }

    /**
     * 接收事件更新
     *
     * @param eventmsg eventmsg
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 eventmsg) {
        if (eventmsg != null && eventmsg.getAction().equals("收藏夹")) {
        }
    }
}
