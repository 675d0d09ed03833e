/*
 * Searches one of several lists, picked by a search type read from shared storage, and shows the
 * hits. In set_donetworkAdd the type decides which adapter is built, and in setdata it decides
 * which presenter and category code serve the request. searchType must be set before
 * set_donetworkAdd, setdata or update run, since each calls equals on it. A
 * "QjdcSearchComF1Refresh" event brings the query text, and results go through the presenter
 * callbacks into the base class's OnOrderSuccess. Taps either hand the list to a detail screen or
 * open a popup chosen by the item's csState, and onDestroy releases every presenter and the event
 * subscription.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.search1;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.newapi.ibean.FqjdcBean1;
import com.example.libxhnet.newapi.ibean.FqjdcBean1b1;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc10Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc12Presenter;
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.example.libxhnet.newapi.iview.Fqjdc10View;
import com.example.libxhnet.newapi.iview.Fqjdc12View;
import com.example.libxhnet.newapi.iview.Fqjdc1View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcComAdapter2;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcMyComF1Base1;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.Fx2PopupView;

public class QjdcSearchComF2 extends QjdcMyComF1Base1 implements Findex1f33View, Fqjdc1View, Fqjdc12View {

    private QjdcSearchAdapter1 mAdapter1; // 正常列表adapter
    private QjdcComAdapter2 mAdapter2; // 词书列表adapter

    /**
     * Latest word list from presenter2; OnFqjdc1Success replaces the reference with the response's
     * list, which can be null.
     */
    private List<FqjdcMyBean1> mList1;
    private Findex1f3Presenter presenter1;
    private Fqjdc1Presenter presenter2;

    private Fqjdc12Presenter presenter3;
    /**
     * Every Fqjdc10Presenter created from a popup is added here so onDestroy can release each one,
     * one entry per popup action that sends a request.
     */
    private final List<Fqjdc10Presenter> presenters10 = new ArrayList<>();

    /**
     * Read in set_oncreate from the stored key "我的-搜索列表", whose default is that same string; only
     * "我的-搜索", "笔记本", "收藏夹", "我的词书", "我的消息" and "词书选择" select an adapter.
     */
    private String searchType;

    /**
     * Latest book list from presenter3, replaced in OnFqjdc12Success.
     */
    private List<FqjdcBean1b1> mList2;

    private FqjdcBean1 fqjdcBean1;
    /**
     * Last query text from a refresh event, starting empty; retryDataAdd resends it, so
     * emptyviewAdd and refreshLayoutAdd reuse the same query.
     */
    private String content = "";


    /**
     * Fragments need a public no-argument constructor so the system can recreate them; arguments
     * are attached through newInstance.
     */
    public QjdcSearchComF2() {

    }

    /**
     * With null args no arguments are set, so set_oncreate reads no arguments.
     */
    public static QjdcSearchComF2 newInstance(Bundle args) {
        QjdcSearchComF2 fragment = new QjdcSearchComF2();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f11;
    }

    /**
     * The presenters are null-checked because they exist only after set_donetworkAdd. Each is
     * released before super.onDestroy, and the event subscription made in onStart is dropped here.
     */
    @Override
    public void onDestroy() {
        if (null != presenter1) {
            presenter1.onDestory();
        }
        if (null != presenter2) {
            presenter2.onDestory();
        }
        if (null != presenter3) {
            presenter3.onDestory();
        }

        for (Fqjdc10Presenter p : presenters10) {
            p.onDestory();
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, but unregistering happens only in
        // onDestroy, so this check prevents a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the posting thread, and only the action "QjdcSearchComF1Refresh" is handled.
     * The current type's adapter is passed to init_adapter, the event's getContent1 becomes the
     * query, and setdata sends it; for example, type "收藏夹" with the text "apple" leads to
     * presenter2.get2("1", "apple", page, "99").
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void update(EventMsg2 msg) {
        if (msg != null && msg.getAction().equals("QjdcSearchComF1Refresh")) {
            if (searchType.equals("词书选择")) {
                init_adapter(mAdapter2);
            } else {
                init_adapter(mAdapter1);
            }
            content = msg.getContent1();
            setdata(content);
        }
    }

    /**
     * Copies the launch arguments into base-class fields, with the defaults name "", rvitem 1,
     * from 0 and title_vis 0; tablayoutId has no default and stays null when it is missing.
     */
    @Override
    protected void set_oncreate() {
        super.set_oncreate();

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name", "");
            rvitem = getArguments().getInt("rvitem", 1);
            from = getArguments().getInt("from", 0);
            title_vis = getArguments().getInt("title_vis", 0);
        }
        // One stored search type decides both the adapter and the request for the whole
        // fragment. It is read whether or not arguments are present.
        searchType = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
    }

    /**
     * Builds the adapter for the stored type and creates the presenters. The five list types share
     * QjdcSearchAdapter1 with the layout adapter_zhihu_comment7 and are told apart by the type
     * passed as its second argument, while "词书选择" gets QjdcComAdapter2; a type matching none of
     * these leaves both adapters null.
     */
    @Override
    protected void set_donetworkAdd() {
        super.set_donetworkAdd();
        //本地数据源
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();

        if (searchType.equals("我的-搜索")) {
            mAdapter1 = new QjdcSearchAdapter1(R.layout.adapter_zhihu_comment7, "我的-搜索"); //我的搜索
        } else if (searchType.equals("笔记本")) { //笔记本搜索
            mAdapter1 = new QjdcSearchAdapter1(R.layout.adapter_zhihu_comment7, "笔记本");
        } else if (searchType.equals("收藏夹")) { //收藏夹搜索
            mAdapter1 = new QjdcSearchAdapter1(R.layout.adapter_zhihu_comment7, "收藏夹");
        } else if (searchType.equals("我的词书")) { //我的词书搜索
            mAdapter1 = new QjdcSearchAdapter1(R.layout.adapter_zhihu_comment7, "我的词书");
        } else if (searchType.equals("我的消息")) { //我的消息搜索

            mAdapter1 = new QjdcSearchAdapter1(R.layout.adapter_zhihu_comment7, "我的消息");
        }

        if (searchType.equals("词书选择")) {
            mAdapter2 = new QjdcComAdapter2();
        }
        // The loading view is shown only when the fragment is started with from 0, which is also
        // the default read in set_oncreate.
        if (from == 0) {
            emptyview1.loading();
        }

        // The adapter attached here is the same one that init_adapter and the click listeners work
        // with; every type other than "词书选择" goes through mAdapter1.
        if (searchType.equals("词书选择")) {
            recyclerView1.setAdapter(mAdapter2);
            init_adapter(mAdapter2);
        } else {
            recyclerView1.setAdapter(mAdapter1);
            init_adapter(mAdapter1);

        }

        // Every search asks for up to 99 rows starting at page 1. getPageTimes uses the same
        // PAGE_SIZE when a row is tapped, so the stored page number matches the request.
        PAGE_SIZE = 99;
        mNextRequestPage = 1;
        // Each presenter gets this fragment as its view, so its results arrive in the Success,
        // Nodata and Fail methods below; presenter2 serves the list types and presenter3 serves
        // the book list.
        presenter1 = new Findex1f3Presenter();
        presenter1.onCreate(this);
        presenter2 = new Fqjdc1Presenter();
        presenter2.onCreate(this);

        presenter3 = new Fqjdc12Presenter();
        presenter3.onCreate(this);
    }

    @Override
    protected void retryDataAdd() {
        setdata(content);
    }

    /**
     * Turns the paging fields into strings and sends one request chosen by searchType.
     * presenter2.get2 takes a category code first: "2" for 笔记本, "1" for 收藏夹 and "3" for 我的词书. For
     * "词书选择", presenter3.get1 is called with 1 and the same text and paging; with the start
     * values, page is "1" and page_size is "99".
     */
    private void setdata(String et_search_name) {
        String page_size = "" + PAGE_SIZE;
        String page = "" + mNextRequestPage;

        if (searchType.equals("笔记本")) { //搜索-我的-笔记本
            presenter2.get2("2", et_search_name, page, page_size);
        } else if (searchType.equals("收藏夹")) { //搜索-我的-收藏夹
            presenter2.get2("1", et_search_name, page, page_size);
        } else if (searchType.equals("我的词书")) { //搜索-我的-我的词书
            presenter2.get2("3", et_search_name, page, page_size);
        } else if (searchType.equals("我的消息")) { //搜索-我的-我的消息

        } else if (searchType.equals("词书选择")) { // 词书选择-词书列表-搜索
            presenter3.get1(1, et_search_name, page, page_size);
        }


        if (!TextUtils.isEmpty(searchType)) {
            String waip = XHConfigKt.getBASE_URL() + "word/csSearch";
        }
    }

    /**
     * Called from the empty view: the active adapter goes to init_adapter as in update, then
     * retryDataAdd resends the saved query.
     */
    @Override
    protected void emptyviewAdd() {
        if (searchType.equals("词书选择")) {
            init_adapter(mAdapter2);
        } else {
            init_adapter(mAdapter1);

        }
        retryDataAdd();
    }

    /**
     * Same steps as emptyviewAdd, run for the refresh layout: the active adapter goes to
     * init_adapter and the saved content is sent again.
     */
    @Override
    protected void refreshLayoutAdd() {
        if (searchType.equals("词书选择")) {
            init_adapter(mAdapter2);
        } else {
            init_adapter(mAdapter1);

        }
        retryDataAdd();
    }

    /**
     * Each listener is attached only if its adapter was built in set_donetworkAdd, which builds at
     * most one of the two for any search type.
     */
    @Override
    protected void set_onclickAdd() {
        super.set_onclickAdd();
        if (mAdapter1 != null) {
            mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    FqjdcMyBean1 bean = (FqjdcMyBean1) adapter.getData().get(position);

                    // The detail screen gets its input through shared storage rather than the
                    // intent: the search type, the adapter's whole list as JSON and the tapped
                    // position.
                    MmkvUtils.getInstance().set_common("我的-搜索列表", searchType);
                    MmkvUtils.getInstance().set_common("共同部分-我的-详情页面",
                            new Gson().toJson(mAdapter1.getData()));
                    MmkvUtils.getInstance().set_xiancheng("共同部分-我的-详情页面-pos", position);

                    int pos = MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos");

                    List<FqjdcMyBean1> list_pre = new Gson().fromJson(MmkvUtils.getInstance()
                            .get_common("共同部分-我的-详情页面"), new TypeToken<List<FqjdcMyBean1>>() {
                    }.getType());

                    // Finds the page that holds the tapped row, counting rows from 1: position 0
                    // gives page 1, position 98 (row 99) is still page 1, and position 99 (row
                    // 100) gives page 2.
                    int pages = getPageTimes(position + 1, PAGE_SIZE);

                    MyLogUtil.e("wadwadwawadadwadwa", "" + pages);

                    // The stored list-page state is loaded, or created empty when absent; only its
                    // nowPage and pageSize are overwritten before it is saved back.
                    FqjdcMyBean2 bean1 = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面",
                            FqjdcMyBean2.class);
                    if (null == bean1) {
                        bean1 = new FqjdcMyBean2();
                    }
                    bean1.setNowPage(pages + "");
                    bean1.setPageSize(PAGE_SIZE + "");

                    MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", bean1);

                    // The activity is opened through an implicit action built from the app's
                    // package name, so it resolves only if some activity declares that action.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcDetailAct1");
                    intent.putExtra("name", searchType);
                    intent.putExtra("rvitem", 1);
                    intent.putExtra("from", 0);

                    MmkvUtils.getInstance().set_common("我的-搜索列表", searchType);
                    // The tapped row's two keys are stored for the detail screen just before it
                    // starts.
                    MmkvUtils.getInstance().set_common("共同部分-key1", bean.getWordClassifyKey());
                    MmkvUtils.getInstance().set_common("共同部分-key2", bean.getClassifyCatalogRelationKey());

                    startActivity(intent);
                }
            });
        }

        if (mAdapter2 != null) {
            mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the child view ll1 open the popup, using the tapped
                    // FqjdcBean1b1.
                    switch (view.getId()) {
                        case R.id.ll1:
                            FqjdcBean1b1 item = (FqjdcBean1b1) adapter.getItem(position);

                            clickItem(item);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Chooses a popup by the book's csState, and any other state, including null, does nothing;
     * setType is called before setData hands the item to Fx2PopupView. Under "0", ons does nothing
     * and onf asks to confirm a reset. Under "2", ons sends word/updateModified and onf offers the
     * same reset. Under "3", both buttons open the QjdcszAct1 settings screen.
     */
    private void clickItem(FqjdcBean1b1 item) {
        if ("0".equals(item.getCsState())) {
            item.setType("0");
            new XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .asCustom(new Fx2PopupView(requireActivity(), new Fx2PopupView.Onclick() {
                        @Override
                        public void ons() {

                        }

                        @Override
                        public void onf() {
                            // Reset confirmation that cannot be closed by touching outside and is
                            // destroyed on dismiss. Cancel does nothing, while 确定 sends
                            // word/delUserWordPlan with type 1, the book's wordClassifyKey and
                            // "2".
                            new XPopup.Builder(requireActivity())
                                    .dismissOnTouchOutside(false)
                                    .isDestroyOnDismiss(true)
                                    .asConfirm("是否确定重新背？",
                                            "重新背会清除该词书的背词进度，但保留过往的收藏及笔记数据。", "取消", "确定",
                                            () -> {
                                                Fqjdc10Presenter presenters_jxxx = new Fqjdc10Presenter();
                                                presenters_jxxx.onCreate(new Fqjdc10View() {
                                                    @Override
                                                    public void OnFqjdc10Success(int type, Object bean1) {
                                                        // The success payload must be a String key or this
                                                        // cast throws; the key is stored under
                                                        // "wordClassifyKey" and "背词设置" before QjdcAct0
                                                        // opens.
                                                        String wordClassifyKey = (String) bean1;

                                                        MmkvUtils.getInstance().set_common("wordClassifyKey",
                                                                wordClassifyKey
                                                        );

                                                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs" +
                                                                ".act.QjdcAct0");
                                                        intent.putExtra("name", "背词设置");

                                                        MmkvUtils.getInstance().set_common("背词设置",
                                                                wordClassifyKey
                                                        );

                                                        startActivity(intent);
                                                        // Finishing the host activity after starting
                                                        // QjdcAct0 removes the search screen from the back
                                                        // stack.
                                                        requireActivity().finish();
                                                    }

                                                    @Override
                                                    public void OnFqjdc10Fail(String error) {

                                                    }

                                                    @Override
                                                    public void OnFqjdc10Nodata(String error) {

                                                    }

                                                    @Override
                                                    public String getIdentifier() {
                                                        return null;
                                                    }
                                                });
                                                // Added to presenters10 before get1 sends the
                                                // request, so onDestroy can release this presenter.
                                                presenters10.add(presenters_jxxx);
                                                presenters_jxxx.get1(XHConfigKt.getBASE_URL() + "word/delUserWordPlan",
                                                        1,
                                                        item.getWordClassifyKey(), "2");
                                            }, () -> {
                                    }, false, R.layout.xpop_item1).show();
                        }
                    }).setData(item)).show();
        } else if ("2".equals(item.getCsState())) {
            item.setType("1");
            new XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .asCustom(new Fx2PopupView(requireActivity(), new Fx2PopupView.Onclick() {
                        @Override
                        public void ons() {
                            // Same success flow as the reset in state "0", but the request is
                            // word/updateModified with type 3 and an empty last argument, and it
                            // is sent with no confirmation dialog.
                            Fqjdc10Presenter presenters_jxxx = new Fqjdc10Presenter();
                            presenters_jxxx.onCreate(new Fqjdc10View() {
                                @Override
                                public void OnFqjdc10Success(int type, Object bean1) {
                                    String wordClassifyKey = (String) bean1;

                                    MmkvUtils.getInstance().set_common("wordClassifyKey",
                                            wordClassifyKey
                                    );

                                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0");
                                    intent.putExtra("name", "背词设置");

                                    MmkvUtils.getInstance().set_common("背词设置",
                                            wordClassifyKey
                                    );

                                    startActivity(intent);
                                    requireActivity().finish();
                                }

                                @Override
                                public void OnFqjdc10Fail(String error) {

                                }

                                @Override
                                public void OnFqjdc10Nodata(String error) {

                                }

                                @Override
                                public String getIdentifier() {
                                    return null;
                                }
                            });
                            presenters10.add(presenters_jxxx);
                            presenters_jxxx.get1(XHConfigKt.getBASE_URL() + "word/updateModified", 3,
                                    item.getWordClassifyKey(), "");

                        }

                        @Override
                        public void onf() {
                            // Same reset confirmation and request as in state "0".
                            new XPopup.Builder(requireActivity())
                                    .dismissOnTouchOutside(false)
                                    .isDestroyOnDismiss(true)
                                    .asConfirm("是否确定重新背？",
                                            "重新背会清除该词书的背词进度，但保留过往的收藏及笔记数据。", "取消", "确定",
                                            () -> {
                                                Fqjdc10Presenter presenters_jxxx = new Fqjdc10Presenter();
                                                presenters_jxxx.onCreate(new Fqjdc10View() {
                                                    @Override
                                                    public void OnFqjdc10Success(int type, Object bean1) {
                                                        String wordClassifyKey = (String) bean1;

                                                        MmkvUtils.getInstance().set_common("wordClassifyKey",
                                                                wordClassifyKey
                                                        );

                                                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs" +
                                                                ".act.QjdcAct0");
                                                        intent.putExtra("name", "背词设置");

                                                        MmkvUtils.getInstance().set_common("背词设置",
                                                                wordClassifyKey
                                                        );

                                                        startActivity(intent);
                                                        requireActivity().finish();
                                                    }

                                                    @Override
                                                    public void OnFqjdc10Fail(String error) {

                                                    }

                                                    @Override
                                                    public void OnFqjdc10Nodata(String error) {

                                                    }

                                                    @Override
                                                    public String getIdentifier() {
                                                        return null;
                                                    }
                                                });
                                                presenters10.add(presenters_jxxx);
                                                presenters_jxxx.get1(XHConfigKt.getBASE_URL() + "word/delUserWordPlan",
                                                        1,
                                                        item.getWordClassifyKey(), "2");
                                            }, () -> {
                                    }, false, R.layout.xpop_item1).show();
                        }
                    }).setData(item)).show();
        } else if ("3".equals(item.getCsState())) {
            item.setType("1");
            new XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .asCustom(new Fx2PopupView(requireActivity(), new Fx2PopupView.Onclick() {
                        @Override
                        public void ons() {
                            // Both buttons do the same thing: the book key goes into the "key"
                            // extra and into storage under "背词设置", and the search screen stays
                            // open.
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1");
                            intent.putExtra("name", "背词设置");
                            intent.putExtra("rvitem", 1);
                            intent.putExtra("from", 0);

                            intent.putExtra("key", item.getWordClassifyKey()); //词书classifyKey

                            MmkvUtils.getInstance().set_common("背词设置", item.getWordClassifyKey());
                            startActivity(intent);
                        }

                        @Override
                        public void onf() {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1");
                            intent.putExtra("name", "背词设置");
                            intent.putExtra("rvitem", 1);
                            intent.putExtra("from", 0);

                            intent.putExtra("key", item.getWordClassifyKey()); //词书classifyKey

                            MmkvUtils.getInstance().set_common("背词设置", item.getWordClassifyKey());
                            startActivity(intent);
                        }
                    }, "1").setData(item)).show();
        }
    }

    /**
     * Ceiling of type / times, never below 1: with times 99, type 1 or 99 gives 1, 100 gives 2 and
     * 199 gives 3. Type 0 also gives 1. A times of 0 throws ArithmeticException.
     */
    public int getPageTimes(int type, int times) {
        int result = 1;
        if ((type / times) < 1) {
            result = 1;
        } else {
            if ((type % times) != 0) {
                result = type / times + 1;
            } else {
                result = type / times;
            }
        }

        return result;
    }

    /**
     * SystemClock.currentThreadTimeMillis counts the milliseconds the calling thread has run, not
     * wall-clock time, so calls made close together can return the same string.
     */
    @Override
    public String getIdentifier() {
        return SystemClock.currentThreadTimeMillis() + "";
    }

    /**
     * Results from presenter1 only replace both lists with new empty ones; nothing from this
     * payload reaches the adapter.
     */
    @Override
    public void OnFindex1f3Success(Object bean) {
        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
    }

    /**
     * No-data and failure from presenter1 and presenter2 go to the base class's OnOrderNodata and
     * OnOrderFail.
     */
    @Override
    public void OnFindex1f3Nodata(String error) {
        OnOrderNodata();
    }

    @Override
    public void OnFindex1f3Fail(String error) {
        OnOrderFail();
    }

    /**
     * The payload must be an FtkBeanCom2. Its word list goes to OnOrderSuccess whether it is null,
     * empty or filled, which leaves the empty case to the base class, and the loading view then
     * switches to success.
     */
    @Override
    public void OnFqjdc1Success(Object bean1) {
        mList1 = new ArrayList<>();
        FtkBeanCom2 bean = (FtkBeanCom2) bean1;
        mList1 = bean.getWordList();
        if ((null != mList1) && (mList1.size() > 0)) {
            OnOrderSuccess(mList1);
        } else {
            OnOrderSuccess(mList1);
        }
        emptyview1.success();
    }

    @Override
    public void OnFqjdc1Nodata(String error) {
        OnOrderNodata();
    }

    @Override
    public void OnFqjdc1Fail(String error) {
        OnOrderFail();
    }

    /**
     * A null bean skips OnOrderSuccess. A wrong payload type throws ClassCastException, which is
     * caught here, so emptyview1.success runs in every case.
     */
    @Override
    public void OnFqjdc12Success(int type, Object bean1) {
        try {
            mList2 = new ArrayList<>();
            FtkBeanCom2 bean = (FtkBeanCom2) bean1;
            if (null != bean) {
                mList2 = bean.getCsList();
                if ((null != mList2) && (mList2.size() > 0)) {
                    OnOrderSuccess(mList2);
                } else {
                    OnOrderSuccess(mList2);
                }
            }
        } catch (Exception e) {
        }
        emptyview1.success();
    }

    /**
     * No-data and failure from presenter3 leave the list and the loading view as they are.
     */
    @Override
    public void OnFqjdc12Nodata(String error) {

    }

    @Override
    public void OnFqjdc12Fail(String error) {

    }
}
