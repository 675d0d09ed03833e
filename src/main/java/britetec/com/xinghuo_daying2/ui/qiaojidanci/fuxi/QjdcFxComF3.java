/*
 * Shows one word chosen from one of four named user lists, read back from MMKV storage, and lets
 * the user collect or uncollect it, delete it from that list, open a popup for its comments, or
 * start other screens. initData builds the four presenters in chushihua, reads which list is open
 * into id11, loads the chosen word into bean3 through get_data and asks the server for its collect
 * state. The click handlers and the EventBus refresh all reuse bean3's two keys. Presenter
 * callbacks update ccState and the collect icon on tv_right2, and a successful collect toggle
 * triggers a fresh state query. EventBus registration happens in onStart and is undone in
 * onDestroy, together with releasing the presenters.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.libxhnet.EventMsg;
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

public class QjdcFxComF3 extends QjdcComF0Base2 {

    /**
     * Collect state of the current word: "0" until the state query answers, "1" means collected,
     * which also picks the icon in OnFqjdc4Success; empty after a failed query, until it is asked again.
     */
    private String ccState = "0";

    /**
     * Created in chushihua, which runs from initData, so these stay null until then; onDestroy
     * checks each one before releasing it.
     */
    private Fqjdc4Presenter fqjdc4Presenter;
    private Fqjdc5Presenter fqjdc5Presenter;
    private Fqjdc6Presenter fqjdc6Presenter;
    private Fqjdc8Presenter fqjdc8Presenter;
    private FqjdcMyBean2 fqjdcMyBean0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


    /**
     * Arguments are set only for a non-null bundle; without them initData skips reading
     * tablayoutId and name, which stay null.
     */
    public static QjdcFxComF3 newInstance(Bundle bundle) {
        QjdcFxComF3 recordf = new QjdcFxComF3();
        if (null != bundle) {
            recordf.setArguments(bundle);
        }
        return recordf;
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
        // The target screen is found by an action string built from the package name plus a fixed
        // suffix, so a matching intent filter must exist or startActivity throws.
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct3");
        intent.putExtra("name", "关于背词");
        startActivity(intent);
    }

    @Override
    protected void onclick2() {
        super.onclick2();
        // Toggles collection: type "3" when the word is collected, "1" when it is not.
        // OnFqjdc5Success queries the state again, so ccState and the icon follow the server.
        // An unknown state is queried again instead of toggled.
        if (ccState.isEmpty()) {
            String le = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            fqjdc4Presenter.get1(le, bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());//查询该单词是否收藏
            return;
        }
        if (ccState.equals("1")) {
            fqjdc5Presenter.get1("3", bean3.getWordClassifyKey(), bean3.getClassifyCatalogRelationKey());//收藏
        } else {
            fqjdc5Presenter.get1("1", bean3.getWordClassifyKey(), bean3.getClassifyCatalogRelationKey());//收藏
        }
    }

    @Override
    protected void onclick3() {
        super.onclick3();

        // The dialog ignores outside touches, so only its two buttons close it, and it may span
        // the whole window width; only confirming sends a delete request.
        new XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)//对于只使用一次的弹窗，推荐设置这个
                .maxWidth((int) (XPopupUtils.getWindowWidth(requireActivity()) * 1.0f))
                .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。",
                        "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The delete type code 1 to 4 follows the list named by id11; any
                                // other id11 makes confirming send nothing. The result only
                                // appears as a toast from the fqjdc6 view.
                                if (id11.equals("收藏夹")) {
                                    fqjdc6Presenter.get1("1", bean3.getWordClassifyKey(), bean3.getClassifyCatalogRelationKey());//删除收藏
                                }
                                if (id11.equals("笔记本")) {
                                    fqjdc6Presenter.get1("2", bean3.getWordClassifyKey(), bean3.getClassifyCatalogRelationKey());//删除我的笔记
                                }
                                if (id11.equals("我的词书")) {
                                    fqjdc6Presenter.get1("3", bean3.getWordClassifyKey(), bean3.getClassifyCatalogRelationKey());//删除我的词书
                                }
                                if (id11.equals("我的消息")) {
                                    fqjdc6Presenter.get1("4", bean3.getWordClassifyKey(), bean3.getClassifyCatalogRelationKey());//删除我的消息
                                }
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
        String le = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/userCommentPage";
        // Requests the comment page with 1 as the first argument, an empty string and the word's
        // two keys; the answer arrives in OnFqjdc8Success, which opens the popup only for type 1.
        fqjdc8Presenter.get2(1, le, "", bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());//获取该单词上所有想法

    }

    @Override
    protected void onclick5() {
        super.onclick5();

    }

    @Override
    protected void onclick6() {
        super.onclick6();
        // Reads the open list name with no default, forwards it as the "name" extra and writes the
        // same value back under the same key before starting the screen.
        String name = MmkvUtils.getInstance().get_common("我的-搜索列表");

        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct123");
        intent.putExtra("name", name);
        MmkvUtils.getInstance().set_common("我的-搜索列表", name);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {

        // Each presenter is released only if chushihua created it, so leaving before initData ran
        // does not fail here.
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


        // Pairs with the registration in onStart, so this fragment receives no refresh events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);

        super.onDestroy();

    }

    /**
     * Name of the open list; it decides whether initData loads a word and which delete type code
     * onclick3 sends.
     */
    private String id11;

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            // tablayoutId is only logged in this fragment.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);

            name = getArguments().getString("name");

        }

        // Three right-side views from the base layout are hidden; tv_right2 stays visible and
        // shows the collect icon.
        tv_right1.setVisibility(View.GONE);
        tv_right5.setVisibility(View.GONE);
        tv_right6.setVisibility(View.GONE);

        // Must run before the branches below, which call fqjdc4Presenter.
        chushihua();

        // The default equals the key itself, so with nothing stored none of the four branches
        // below match, and bean3 is never loaded.
        id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");

        String le = "";
        // All four list names run the same two steps: load the chosen word, then query its collect
        // state, whose answer sets ccState and the icon.
        if (id11.equals("收藏夹")) {
            get_data();
            le = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            fqjdc4Presenter.get1(le, bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());//查询该单词是否收藏
        }
        if (id11.equals("笔记本")) {
            get_data();
            le = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            fqjdc4Presenter.get1(le, bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());//查询该单词是否收藏

        }
        if (id11.equals("我的词书")) {
            get_data();
            le = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            fqjdc4Presenter.get1(le, bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());//查询该单词是否收藏

        }
        if (id11.equals("我的消息")) {
            get_data();
            le = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
            fqjdc4Presenter.get1(le, bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());//查询该单词是否收藏


        }


    }

    private void chushihua() {
        fqjdc4Presenter = new Fqjdc4Presenter();//查询该单词是否收藏
        fqjdc5Presenter = new Fqjdc5Presenter();//收藏-取消收藏
        fqjdc6Presenter = new Fqjdc6Presenter();//删除
        fqjdc8Presenter = new Fqjdc8Presenter();//查询单词上所有的想法-分页

        fqjdc4Presenter.onCreate(new Fqjdc4View() {
            @Override
            public void OnFqjdc4Success(Object data) {

                // The cast assumes the state query always answers with FqjdcMyBean4; any ccState
                // other than "1" shows the uncollected icon.
                FqjdcMyBean4 bean = (FqjdcMyBean4) data;
                ccState = bean.getCcState();
                if (ccState.equals("1")) {
                    tv_right2.setImageResource(R.mipmap.icon_qjdc102);//已收藏
                } else {
                    tv_right2.setImageResource(R.mipmap.icon_qjdc28);//未收藏

                }


            }

            @Override
            public void OnFqjdc4Fail(String msg) {
                ccState = "";
                ToastUtils.showLong(msg);
            }

            @Override
            public void OnFqjdc4Nodata(String msg) {
                // Unlike a failure, no-data leaves ccState as it was, so onclick2 still toggles
                // from the last known state.
                ToastUtils.showLong(msg.toString());
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });


        fqjdc5Presenter.onCreate(new Fqjdc5View() {
            @Override
            public void OnFqjdc5Success(Object data) {
                ToastUtils.showLong(data.toString());

                String le = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";
                fqjdc4Presenter.get1(le, bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());//查询该单词是否收藏

            }

            // A failed toggle shows nothing and keeps ccState, so the icon still shows the
            // previous state.
            @Override
            public void OnFqjdc5Fail(String msg) {

            }

            @Override
            public void OnFqjdc5Nodata(String msg) {
                ToastUtils.showLong(msg.toString());
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });

        // The delete presenter reuses the Fqjdc5View interface; success only shows a toast and
        // leaves bean3, ccState and the icon as they are.
        fqjdc6Presenter.onCreate(new Fqjdc5View() {
            @Override
            public void OnFqjdc5Success(Object data) {
                ToastUtils.showLong(data.toString());
            }

            @Override
            public void OnFqjdc5Fail(String msg) {

            }

            @Override
            public void OnFqjdc5Nodata(String msg) {
                ToastUtils.showLong(msg.toString());
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });


        fqjdc8Presenter.onCreate(new Fqjdc8View() {
            @Override
            public void OnFqjdc8Success(int type, Object data) {
                if (type == 1) {
                    // Only type 1 answers are handled, matching the 1 that onclick4 passes; the
                    // data is cast to FqjdcMyBean1.
                    FqjdcMyBean1 bean = (FqjdcMyBean1) data;


                    //添加想法
                    Ftiku2Bean1 cishu1 = new Ftiku2Bean1();
                    // Copies the two keys, the content and the word text into the generic id
                    // fields of Ftiku2Bean1, which is what the comment popup takes.
                    cishu1.setId(bean.getWordClassifyKey());//单词主键ID
                    cishu1.setId1(bean.getClassifyCatalogRelationKey());
                    cishu1.setId2(bean.getContent());
                    cishu1.setId3(bean.getWord());//单词


                    // The popup callbacks and onback1 are empty overrides, so opening, closing or
                    // the popup's back action do not change this fragment's state.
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
                            .asCustom(new CommentEditTextBottomPopup21(requireActivity(), cishu1, new CommentEditTextBottomPopup21.OnPopBackClickLinster() {
                                @Override
                                public void onback1(RichEditor popupView, int position) {


                                }
                            }))
                            .show();


                }

            }

            // Failures and no-data answers for the comment query are ignored, so the user sees no
            // popup and no message.
            @Override
            public void OnFqjdc8Fail(String msg) {

            }

            @Override
            public void OnFqjdc8Nodata(String msg) {

            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });


    }

    private String name;
    private String tablayoutId;


    /**
     * Loads the chosen word: parses the JSON list stored under the detail-page key and takes the
     * element at the stored position pos1, replacing the placeholder bean3 built first. pos1 must
     * index into the parsed list, or get throws; for example a stored list of 3 words accepts pos1
     * from 0 to 2.
     */
    private void get_data() {
        datalist2 = new ArrayList<>();
        bean3 = new FqjdcMyBean1("-1", "测试", "测试", "测试", "测试");

        pos1 = MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos");
        String ll1 = MmkvUtils.getInstance().get_common("共同部分-我的-详情页面");
        Gson gson1 = new Gson();
        datalist2 = gson1.fromJson(ll1, new TypeToken<List<FqjdcMyBean1>>() {
        }.getType());
        bean3 = datalist2.get(pos1);


        fqjdcMyBean0 = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面", FqjdcMyBean2.class);


    }

    private List<FqjdcMyBean1> datalist2;
    private FqjdcMyBean1 bean3;
    private int pos1;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible, and registering the same
        // subscriber twice makes EventBus throw, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * POSTING delivers the event on the thread that posted it, so the presenter call below runs on
     * that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg msg) {

        if (msg != null) {
            String le = "";
            // Only the notebook refresh action is handled: bean3 is reloaded from storage, so a
            // changed list or position is picked up before the collect state is queried again.
            if (msg.getAction().equals("QjdcFxComF3onRefresh笔记本")) {//下拉刷新
                get_data();
                le = BanbenCommonUtilszbiz1.INSTANCE.getDizhi1_comm() + "word/selectWordState";

                // The presenter is null if the event arrives before chushihua has run, and then no
                // state query is sent.
                if (fqjdc4Presenter != null) {
                    fqjdc4Presenter.get1(le, bean3.getClassifyCatalogRelationKey(), bean3.getWordClassifyKey());//查询该单词是否收藏
                }

            }
        }

    }
}
