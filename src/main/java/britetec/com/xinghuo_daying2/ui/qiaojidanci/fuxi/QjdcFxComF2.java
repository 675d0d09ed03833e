/*
 * Fragment that lists words due for review and starts a review session. Filter changes arrive on
 * EventBus, either as EventMsg4 from QjdcFxComF1 or as EventMsg2 search messages. Each one resets
 * the adapter and calls set_data, which requests userReviewList with the current wordClassifyKey
 * and timeFlag. onSuccess hands the list to the base class and shows the start button tvccc1 only
 * when words exist. Starting goes from userReviewljStart to an Fx3PopupView that picks a count,
 * then to saveUserfxReview, which opens the review activity through an intent action built from
 * the app package name. The fragment registers on the bus in onStart and unregisters in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.EventMsg4;
import com.example.libxhnet.newapi.ibean.SaveUserfxReviewBean;
import com.example.libxhnet.newapi.ibean.UserReviewListBean;
import com.example.libxhnet.newapi.ibean.UserReviewljStartBean;
import com.example.libxhnet.newapi.ibean.WordBean;
import com.example.libxhnet.newapi.ipresenter.FuXiPresenter;
import com.example.libxhnet.newapi.iview.FuXiView;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters.QjdcAdapter5;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcMyComF0Base2;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.Fx3PopupView;

public class QjdcFxComF2 extends QjdcMyComF0Base2 implements FuXiView {
    /**
     * Current classification filter, first from arguments and then from QjdcfxonRefresh1. It is
     * sent with the list, start and save requests and put into the word-detail intent.
     */
    private String wordClassifyKey;
    /**
     * Time filter, empty until a QjdcfxonRefresh2 event delivers the id picked in the time popup.
     */
    private String timeFlag = "";

    /**
     * Read from MmkvUtils in set_oncreate; shown in the search toast.
     */
    private String id11;

    private List<WordBean> mList1;
    private QjdcAdapter5 mAdapter1;//词书复习
    private FuXiPresenter presenter1;
    /**
     * Replaced on every start or save call after the previous one is destroyed, so only the
     * presenter of the latest request stays live.
     */
    private FuXiPresenter startPresenter;
    private FuXiPresenter savePresenter;

    private TextView tvccc1;
    /**
     * Last list response; the start button reads fxType, wordKeyIng and wordClassifyKey from it,
     * and does nothing while it is null before the first response.
     */
    private UserReviewListBean bean0;

    public static QjdcFxComF2 newInstance(Bundle args) {

        QjdcFxComF2 fragment = new QjdcFxComF2();
        if (args != null) {

            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f1;
    }

    @Override
    public void onDestroy() {
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (startPresenter != null) {
            startPresenter.onDestory();
        }
        if (savePresenter != null) {
            savePresenter.onDestory();
        }
        // Pairs with the registration made in onStart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the fragment becomes visible again, and EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 搜索
     *
     * @param msg
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 msg) {
        if (msg == null) {
            return;
        }
        // Only the search action is handled: the toast shows the search content with id11, then
        // the list reloads.
        if (msg.getAction().equals("我的-搜索")) {


            ToastUtils.showLong(msg.getContent1() + "----" + id11);

            init_adapter(mAdapter1);
            set_data();

        }

    }

    /**
     * 刷新
     *
     * @param msg
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg4 msg) {
        if (msg == null) {
            return;
        }
        // Refresh1 replaces the classification key, Refresh2 replaces the time flag, and plain
        // Refresh reloads with both unchanged. Each resets the adapter before requesting. Example:
        // Refresh2 with content "2" makes the next request userReviewList(wordClassifyKey, "2").
        if (msg.getAction().equals("QjdcfxonRefresh1")) {
            wordClassifyKey = msg.getContent1();
            init_adapter(mAdapter1);
            set_data();
        } else if (msg.getAction().equals("QjdcfxonRefresh2")) {
            timeFlag = msg.getContent1();
            init_adapter(mAdapter1);
            set_data();
        } else if (msg.getAction().equals("QjdcfxonRefresh")) {

            init_adapter(mAdapter1);
            set_data();

        }

    }

    @Override
    protected void set_oncreate() {
        super.set_oncreate();
        if (getArguments() != null) {
            // tablayoutId, name, rvitem, from and title_vis are inherited fields; rvitem defaults
            // to 1, and from and title_vis to 0.
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);


            id11 = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");


            wordClassifyKey = getArguments().getString("wordClassifyKey");

        }

    }

    @Override
    protected void findviewAdd(View view) {
        super.findviewAdd(view);

        tvccc1 = view.findViewById(R.id.tvccc1);
    }

    /**
     * Creates the adapter and presenter1 with this fragment as its view. set_data dereferences
     * presenter1, so it must not run before this method.
     */
    @Override
    protected void set_donetworkAdd() {
        super.set_donetworkAdd();
        mList1 = new ArrayList<>();
        mAdapter1 = new QjdcAdapter5();
        // recyclerView1 comes from QjdcMyComF0Base2.
        recyclerView1.setAdapter(mAdapter1);

        int from = this.from;
        init_adapter(mAdapter1);

        PAGE_SIZE = 99999;
        mNextRequestPage = 1;
        presenter1 = new FuXiPresenter();
        presenter1.onCreate(this);
    }

    @Override
    protected void set_data() {
        super.set_data();
        String lx = "" + PAGE_SIZE;
        String key00 = "" + mNextRequestPage;

        if (id11.equals("笔记本")) {
        } else if (id11.equals("收藏夹")) {
        } else if (id11.equals("我的词书")) {


        } else if (id11.equals("我的消息")) {
        }


        // The result arrives in this fragment's onSuccess or onFail.
        presenter1.userReviewList(wordClassifyKey, timeFlag);
    }

    @Override
    protected void set_onclickAdd() {
        super.set_onclickAdd();

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the word detail through an implicit intent action made from the package
                // name plus ".hs.act.QjdcbcAct111". It passes the item's relation key, the current
                // classification and the word, with fixed type and current extras.
                WordBean item = (WordBean) adapter.getData().get(position);
                Intent newIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct111");
                newIntent.putExtra("key", item.getClassifyCatalogRelationKey());
                newIntent.putExtra("wordClassifyKey", wordClassifyKey);
                newIntent.putExtra("wordName", item.getWord());
                newIntent.putExtra("type", "3.3");
                newIntent.putExtra("current", "2");
                getContext().startActivity(newIntent);


            }
        });


        tvccc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (bean0 != null) {
                    // fxType "0" starts directly with "1". Any other value asks first: the confirm
                    // action continues from bean0.getWordKeyIng in QjdcfxAct3, and the cancel
                    // action restarts through userReviewljStart("2").
                    if ("0".equals(bean0.getFxType())) {
                        userReviewljStart("1");
                    } else {
                        new XPopup.Builder(getContext())
                                .dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true)
                                .maxWidth(XPopupUtils.getWindowWidth(getContext()) * 1)
                                .asConfirm("提示", "上次有未复习完的单词，从上次位置继续，还是重新开始？",
                                        "重新开始", "从上次继续",
                                        () -> {
                                            String wordKeyIng = bean0.getWordKeyIng();
                                            Intent newIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcfxAct3");
                                            newIntent.putExtra("key", wordKeyIng);
                                            newIntent.putExtra("wordClassifyKey", bean0.getWordClassifyKey());
                                            newIntent.putExtra("flag", bean0.getFxType());
                                            startActivity(newIntent);
                                        }, () -> {
                                    userReviewljStart("2");

                                }, false, R.layout.xpop_item1)
                                .show();
                    }


                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);


            }
        });
    }


    /**
     * t is sent as the second request argument: "1" from a direct start, "2" from a restart. The
     * prior start presenter is destroyed before the new one replaces it.
     */
    private void userReviewljStart(String t) {
        FuXiPresenter mfuXiPresenter = new FuXiPresenter();
        if (startPresenter != null) {
            startPresenter.onDestory();
        }
        startPresenter = mfuXiPresenter;
        mfuXiPresenter.onCreate(new FuXiView() {
            @Override
            public void onSuccess(Object object) {


                if (object instanceof UserReviewljStartBean) {
                    // The response can arrive after the screen has closed, and requireActivity
                    // throws when the fragment is detached, so the popup is shown only while the
                    // activity is alive.
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {

                        new XPopup.Builder(requireActivity())
                                .hasShadowBg(true)
                                .dismissOnTouchOutside(false)

                                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                                .asCustom(new Fx3PopupView(requireActivity(), new Fx3PopupView.Onclick() {
                                    @Override
                                    public void ons(int fxnum) {
                                        // The count chosen in Fx3PopupView goes to
                                        // saveUserfxReview as text. Example: 20 becomes
                                        // saveUserfxReview("20").
                                        saveUserfxReview(fxnum + "");
                                    }

                                    @Override
                                    public void onf() {

                                    }
                                }, ((UserReviewljStartBean) object).getReviewNumber()))
                                .show();
                    }
                }
            }

            @Override
            public String getIdentifier() {
                return null;
            }

            @Override
            public void onFail(String string) {

            }
        });
        mfuXiPresenter.userReviewljStart(wordClassifyKey, t);
    }


    /**
     * Sends the classification, the chosen count and timeFlag. On a SaveUserfxReviewBean it opens
     * QjdcfxAct3 with the returned word's relation and classification keys and the response's
     * fxFlag.
     */
    private void saveUserfxReview(String t) {
        FuXiPresenter mfuXiPresenter = new FuXiPresenter();
        if (savePresenter != null) {
            savePresenter.onDestory();
        }
        savePresenter = mfuXiPresenter;
        mfuXiPresenter.onCreate(new FuXiView() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof SaveUserfxReviewBean) {
                    SaveUserfxReviewBean t111 = (SaveUserfxReviewBean) object;
                    Intent newIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcfxAct3");
                    newIntent.putExtra("key", t111.getWord().getClassifyCatalogRelationKey());
                    newIntent.putExtra("wordClassifyKey", t111.getWord().getWordClassifyKey());
                    newIntent.putExtra("flag", t111.getFxFlag());
                    // Same lifetime check as in userReviewljStart, since the save response may
                    // arrive after the user has left.
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        startActivity(newIntent);
                    }

                }

            }

            @Override
            public String getIdentifier() {
                return null;
            }

            @Override
            public void onFail(String string) {

            }
        });
        mfuXiPresenter.saveUserfxReview(wordClassifyKey, t, timeFlag);
    }


    @Override
    public String getIdentifier() {
        // SystemClock.currentThreadTimeMillis is the time the calling thread has run, in
        // milliseconds, here turned into a decimal string.
        return "" + SystemClock.currentThreadTimeMillis();
    }

    @Override
    public void onSuccess(Object o) {
        // Each response replaces bean0 and mList1. The list goes to the base class's
        // OnOrderSuccess, and the start button shows only for a non-empty list; for example, zero
        // words hide it.
        if (o instanceof UserReviewListBean) {
            mList1 = new ArrayList<>();
            bean0 = (UserReviewListBean) o;
            mList1 = bean0.getWordList();
            if (mList1.size() >= 0) {
                OnOrderSuccess(mList1);
                if (mList1.size() == 0) {
                    tvccc1.setVisibility(View.GONE);
                } else {
                    tvccc1.setVisibility(View.VISIBLE);
                }
            } else {
                tvccc1.setVisibility(View.GONE);
                OnOrderNodata();
            }


        }
    }

    @Override
    public void onFail(String string) {
        // Failures are handed to the base class's OnOrderFail; the start button keeps its last
        // visibility.
        OnOrderFail();
    }
}
