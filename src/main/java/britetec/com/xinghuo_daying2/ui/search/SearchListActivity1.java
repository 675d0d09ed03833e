/*
 * Runs a search screen that switches between three panels: recent-history and "guess" tags, a
 * keyword list, and a result list. A keyword from typing plus the cancel button, a tapped tag, or
 * a tapped keyword-list row reaches setData3. setData3 asks the Fsearch1Presenter for results
 * tagged with index 3, and the Fsearch1View callbacks fill the adapters and call set_ll_vis to
 * pick the visible panel. Search history is saved, read and cleared through SearchCommManager
 * under the "search_history1" key. The focus field links a programmatic setText to the text
 * watcher, so a tapped keyword triggers exactly one search.
 */
package britetec.com.xinghuo_daying2.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Fsearch1Presenter;
import com.example.libxhnet.newapi.iview.Fsearch1View;
import com.example.libxhnet.oldapi.bean.BookList;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeActivity;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libglide47.base.util.DisplayUtil;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter;
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMarqueeView;
import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.search.part1.SearchBean;
import britetec.com.xinghuo_daying2.ui.search.part1.searchhuancun.SearchCommManager;
import britetec.com.xinghuo_daying2.ui.search.part2.SearchKeyListAdapter;
import britetec.com.xinghuo_daying2.ui.search.part3.SNew1SearchBean1;
import britetec.com.xinghuo_daying2.ui.search.part3.SearchListAdapter;
import britetec.com.xinghuo_daying2.ui.search.widgets.NiubiEmptyViewNew;
import britetec.com.xinghuo_daying2.ui.search.widgets.Search1PopupView;

/**
 * The panel ids are ll1/ll12 for history and guess tags, ll2 for the keyword list and ll3 for
 * results. Listeners in onclick use the adapters and the empty view created in findview, so
 * findview has to run first.
 */
public class SearchListActivity1 extends LifeActivity<BasePresenter> implements Fsearch1View {

    private LinearLayout llbg3;
    private TextView tv_del2;
    private TextView tv_left2;
    private TextView tv_canel2;
    private LinearLayout rlSearch1;
    private TextView tvSearch1;
    private SimpleMarqueeView marqueeView3;
    private EditText edit_query1;
    private TextView tvSearch2;
    private LinearLayout ll1;
    private TagFlowLayout mFlowLayout;
    private LinearLayout ll12;
    private TagFlowLayout mFlowLayout2;
    private LinearLayout ll2;
    private RecyclerView recyclerView2;
    private LinearLayout ll3;
    private XRecyclerView recyclerView3;

    /**
     * Comes from the launching intent's "search_key" extra; it becomes the input hint and is the
     * fallback keyword when a retry finds the field empty.
     */
    private String search_key;

    private List<BookList> mList; //暂时用于全部数据集合

    /**
     * Every search request and every hot-word request goes through this presenter. It is created
     * in donetwork, not by getPresenter.
     */
    private Fsearch1Presenter presenter;

    private SearchKeyListAdapter mAdapter2;
    private ArrayList<SearchBean> flowBean,flowBean2;
    private SearchListAdapter mAdapter3;
    private NiubiEmptyViewNew niubiEmptyView3;
    /**
     * Starts as an empty list in donetwork and is replaced only by a non-empty hot-word response;
     * set_ll_vis reads its size to decide whether ll12 is shown.
     */
    private List<SearchBean> mlist20; //猜你想搜

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_list;
    }

    @Override
    public BasePresenter getPresenter() {
        // The presenter returned here is not the one that handles search traffic; that is the
        // separate Fsearch1Presenter field.
        return new BasePresenter(this);
    }

    @Override
    public void configView() {
        super.configView();
        // Binds every view and builds the adapters that the listeners in onclick attach to.
        findview();
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        onclick();

    }

    @Override
    public void initData() {
        super.initData();

        //得到前页面来的值
        Intent in = getIntent();
        search_key = in.getStringExtra("search_key");//默认搜索关键词

        // The Fsearch1Presenter is created inside donetwork, so setData3 relies on initData having
        // run.
        donetwork();
    }

    @Override
    public String getIdentifier() {
        // SystemClock.currentThreadTimeMillis counts the milliseconds of CPU time used by the
        // current thread, so the value is rarely the same twice.
        return "" + SystemClock.currentThreadTimeMillis();
    }


    private void donetwork() {

        // A missing or empty extra leaves the layout's own hint unchanged.
        if (!TextUtils.isEmpty(search_key)) {
            edit_query1.setHint(search_key);
        }
        //设置布局
        marqueeView3.setVisibility(View.GONE);
        tvSearch2.setVisibility(View.GONE);
        tv_canel2.setVisibility(View.VISIBLE);

        //设置搜索记录
        get_flowlayout(mFlowLayout,"search_history1",5);

        mList  = new ArrayList<>();
        mlist20 = new ArrayList<>();

        //数据加载
        presenter = new Fsearch1Presenter();
        // This registers the activity as the view that receives the OnFsearch1 and OnFsearch2
        // callbacks. It must happen before any get or get2 call.
        presenter.onCreate(this);
        //热词列表数据
        presenter.get2("1");

        //自动弹出软键盘
        showSoftInputFromWindow(this, edit_query1);
    }

    //把软键盘弹出
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // Besides taking focus, the window is asked to keep the keyboard visible, so it shows as
        // soon as the activity window is focused.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void onclick() {
        tvSearch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空搜索框
                edit_query1.getText().clear();

                // Panel 1 shows the history and guess tags only if each has entries. Both flow
                // layouts are then rebuilt so that history added during the last search appears.
                set_ll_vis(1);

                SearchCommManager.getInstance().set_history3("search_history2");

                get_flowlayout(mFlowLayout,"search_history1",5);
                get_flowlayout_cnxh1(mFlowLayout2,mlist20);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //删除记录
        tv_del2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation popup is anchored at the delete button and destroyed on
                // dismiss; the cancel callback does nothing.
                new XPopup.Builder(SearchListActivity1.this)
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(true)
                        .shadowBgColor(ContextCompat.getColor(SearchListActivity1.this, R.color
                                .color_66000000))
                        .atView(v)
                        .asCustom(new Search1PopupView(SearchListActivity1.this
                                , new Search1PopupView.OnCallBack() {
                            @Override
                            public void queding() {
                                // After the stored history is deleted, the flow layout is rebuilt
                                // so the tags disappear at once. The ll1 panel visibility is not
                                // recomputed here.
                                SearchCommManager.getInstance().del_history("search_history1");

                                get_flowlayout(mFlowLayout,"search_history1",5);
                            }

                            @Override
                            public void quxiao() {

                            }
                        },"确认删除全部历史记录？"))
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        tv_left2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_canel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSearch2.setVisibility(View.GONE);

                // Hides the keyboard, searches the typed text, and records it in history.
                set_search();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // 监听输入的消息
        edit_query1.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String query_text = edit_query1.getText().toString().trim();
                String search_text = edit_query1.getHint().toString().trim();

                if (TextUtils.isEmpty(query_text)) {
                    tvSearch2.setVisibility(View.GONE);
                    //返回到搜索记录列表
                    set_ll_vis(1);
                } else {
                    // focus is 0 for ordinary typing, which only reveals the clear button
                    // tvSearch2.
                    if (focus == 0) {
                        tvSearch2.setVisibility(View.VISIBLE);
                    }
                    // A tag or keyword-row tap sets focus to 1 just before setText. The watcher
                    // then drops focus, shows the result panel, runs one search and resets the
                    // flag, so later keystrokes do not search again.
                    if (focus == 1) {
                        tvSearch2.setVisibility(View.VISIBLE);
                        edit_query1.clearFocus();
                        set_ll_vis(3);
                        //查询数据
                        setData3(query_text);

                        focus = 0;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 */
                editStart = edit_query1.getSelectionStart();
                editEnd = edit_query1.getSelectionEnd();

                // The cursor and selection stay where the edit left them.
                edit_query1.setSelection(editStart, editEnd);
            }
        });

        edit_query1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event != null){
                    int keycode = event.getKeyCode();
                }
                return false;
            }
        });

        //点击热门历史关键字
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("--mFlowLayout---",selectPosSet.toString());

                hideInput();

                // The loop keeps the last position the set's iterator returns; with a single
                // tapped tag, that is its position. An empty set leaves key empty and nothing
                // happens.
                String key = "";
                for (Integer tt : selectPosSet) {
                    key = tt.toString().trim();
                }

                if (!TextUtils.isEmpty(key)){
                    //获取点击的条目内容
                    SearchBean bean = (SearchBean) mFlowLayout.getAdapter().getItem(Integer.valueOf(key));

                    // Must be set before setText, because setText fires onTextChanged
                    // synchronously, and that handler is what starts the search.
                    focus = 1;

                    edit_query1.setText(bean.getText_content());

                    SearchBean bean2 = new SearchBean(bean.getText_content(), bean.getText_content(), false);
                    // The tapped text is stored again under "search_history1"; how duplicates are
                    // handled is left to SearchCommManager.
                    SearchCommManager.getInstance().add_history(bean2,"search_history1");
                }

            }
        });

        //点击猜你想搜的关键字
        mFlowLayout2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("--mFlowLayout2---",selectPosSet.toString());

                hideInput();

                String key = "";
                for (Integer tt : selectPosSet) {
                    key = tt.toString().trim();
                }

                if (!TextUtils.isEmpty(key)){
                    //获取点击的条目内容
                    SearchBean bean = (SearchBean) mFlowLayout2.getAdapter().getItem(Integer.valueOf(key));

                    // Same path as the history tags, except that the guess keyword is not saved to
                    // history.
                    focus = 1;

                    edit_query1.setText(bean.getText_content());

                    SearchBean bean2 = new SearchBean(bean.getText_content(), bean.getText_content(), false);
                    // 不记录
                }

            }
        });

        //点击关键字列表
        mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The rows are SNew1SearchBean1 items whose title may contain HTML markup.
                SNew1SearchBean1 bean = (SNew1SearchBean1) adapter.getItem(position);
                view.getId();

                focus = 1;
                // Html.fromHtml strips the markup, so text is plain. Plain text is what goes into
                // history, while the field receives it parsed once more.
                String text = String.valueOf(Html.fromHtml(bean.getTitle())) ;
                // Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N); older
                // devices use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    edit_query1.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    edit_query1.setText(Html.fromHtml(text));
                }

                SearchBean bean2 = new SearchBean(text, text, false);
                SearchCommManager.getInstance().add_history(bean2,"search_history1");
            }
        });

        niubiEmptyView3.setRetry(new NiubiEmptyViewNew.RetryListener() {
            @Override
            public void retry() {
                // A non-empty field wins and also overwrites search_key. Later retries with an
                // emptied field therefore reuse the last typed keyword instead of the intent
                // value.
                if (!TextUtils.isEmpty(edit_query1.getText().toString().trim())){
                    search_key = edit_query1.getText().toString().trim();
                }

                setData3(search_key);
            }
        });

        //点击跳转书籍
        mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookList bean = (BookList) adapter.getItem(position);
                // The implicit intent's action is the app's package name plus
                // ".hs.act.PostActivity", and the url extra carries the book key; for a key of 42
                // it becomes "bookdetail?id=42".
                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.PostActivity");
                intent.putExtra("url", "bookdetail?id=" + bean.getKey());
                startActivity(intent);
            }
        });

        //点击跳转书籍
        mAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BookList bean = (BookList) adapter.getItem(position);
                int vid = view.getId();

                // The child-view click opens the same detail page as a row click, but first drops
                // focus from the search field.
                edit_query1.clearFocus();

                Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.PostActivity");
                intent.putExtra("url", "bookdetail?id=" + bean.getKey());
                startActivity(intent);
            }
        });

    }

    /**
     * The switch first hides all four panels, then shows the ones for the chosen mode: 1 for
     * history and guess tags, each only if non-empty, 2 for the keyword list, and 3 for results.
     * Any other value leaves all four hidden.
     */
    private void set_ll_vis(int ii) {
        ll1.setVisibility(View.GONE);
        ll12.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        if (ii == 1) {
            // History is read again here with the same limit of 5 that get_flowlayout uses, so the
            // panel is shown exactly when there are tags to draw.
            if (SearchCommManager.getInstance().get_history20("search_history1",5).size() > 0){
                ll1.setVisibility(View.VISIBLE);
            }

            if (mlist20.size()>0){
                ll12.setVisibility(View.VISIBLE);
            }
        }
        if (ii == 2) {
            ll2.setVisibility(View.VISIBLE);
        }
        if (ii == 3) {
            ll3.setVisibility(View.VISIBLE);
        }
    }

    //设置历史关键字
    private void get_flowlayout(TagFlowLayout fl, String key,int num) {
        // A new adapter reads up to num entries for key from SearchCommManager each call. This is
        // why callers rebuild it after history changes instead of reusing the old one.
        fl.setAdapter(new TagAdapter<SearchBean>(SearchCommManager.getInstance().get_history20(key,num)) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean o) {
                View view = LayoutInflater.from(SearchListActivity1.this).inflate(R.layout.activity_search_tv2, fl, false);
                TextView tv1 = view.findViewById(R.id.tv1);
                ImageView iv1 = view.findViewById(R.id.iv1);

                SearchBean bean = o;
                tv1.setText(bean.getText_content());
                int m12 = DisplayUtil.dip2px(SearchListActivity1.this,14f);
                int m5 = DisplayUtil.dip2px(SearchListActivity1.this,5f);
                // A flagged bean shows the iv1 icon and drops the left padding, which the icon
                // then fills. Unflagged tags get 14dp padding on both sides and 5dp top and
                // bottom.
                if (bean.isEnselect()){
                    iv1.setVisibility(View.VISIBLE);
                    tv1.setPadding(0, m5, m12, m5);
                }else{
                    iv1.setVisibility(View.GONE);
                    tv1.setPadding(m12, m5, m12, m5);
                }

                return view;
            }
        });
    }

    //设置猜你想搜的关键字
    private void get_flowlayout_cnxh1(TagFlowLayout fl, List<SearchBean> mlist20) {
        // Unlike the history adapter, this one wraps the list passed in. Rebinding after mlist20
        // is replaced is needed to show the new tags.
        fl.setAdapter(new TagAdapter<SearchBean>(mlist20) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean o) {
                View view = LayoutInflater.from(SearchListActivity1.this).inflate(R.layout.activity_search_tv2, fl, false);
                TextView tv1 = view.findViewById(R.id.tv1);
                ImageView iv1 = view.findViewById(R.id.iv1);

                SearchBean bean = o;
                tv1.setText(bean.getText_content());

                int m12 = DisplayUtil.dip2px(SearchListActivity1.this,14f);
                int m5 = DisplayUtil.dip2px(SearchListActivity1.this,5f);
                if (bean.isEnselect()){
                    iv1.setVisibility(View.VISIBLE);
                    tv1.setPadding(0, m5, m12, m5);
                }else{
                    iv1.setVisibility(View.GONE);
                    tv1.setPadding(m12, m5, m12, m5);
                }

                return view;
            }
        });
    }


    //执行搜索
    private void set_search(){

        // The keyboard is hidden before the empty-text check, so cancel always closes it.
        hideInput();

        String query_text = edit_query1.getText().toString().trim();
        String search_text = edit_query1.getHint().toString().trim();

        // With an empty field no search runs and the current panel stays as it is.
        if (TextUtils.isEmpty(query_text)) {
            TextUtils.isEmpty(search_text);
            query_text = "";
        } else {
            //返回到列表状态
            set_ll_vis(3);
            //查询数据
            setData3(query_text);
        }
        // The history add runs for both branches, with query_text set to "" when the field was
        // empty.
        SearchCommManager.getInstance().add_history(new SearchBean(query_text,query_text,false),"search_history1");

    }

    /**
     * 显示软键盘
     * @param et
     */
    private void showInput(View et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            et.requestFocus();
            imm.showSoftInput(et, 0);
        }
    }

    /**
     * 隐藏软键盘
     *
     */
    private void hideInput() {
        // hideSoftInputFromWindow needs a window token. It is taken from the focused view, so with
        // no focused view nothing is hidden.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private void findview() {
        llbg3 = findViewById(R.id.llbg3);
        tv_del2 = findViewById(R.id.tv_del2);
        tv_left2 = findViewById(R.id.tv_left2);
        tv_canel2 = findViewById(R.id.tv_canel2);
        rlSearch1 = findViewById(R.id.rl_search1);
        tvSearch1 = findViewById(R.id.tv_search1);
        marqueeView3 = findViewById(R.id.marqueeView3);
        edit_query1 = findViewById(R.id.edit_query1);
        tvSearch2 = findViewById(R.id.tv_search2);
        ll1 = findViewById(R.id.ll1);
        mFlowLayout = findViewById(R.id.id_flowlayout);
        ll12 = findViewById(R.id.ll12);
        mFlowLayout2 = findViewById(R.id.id_flowlayout2);
        ll2 = findViewById(R.id.ll2);
        recyclerView2 = findViewById(R.id.recycler_view2);
        ll3 = findViewById(R.id.ll3);
        recyclerView3 = findViewById(R.id.recycler_view3);

        // A GridLayoutManager with span 1 and vertical orientation lays out a single-column list.
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false));
        mAdapter2 = new SearchKeyListAdapter(R.layout.activity_search_list_item2);
        recyclerView2.setAdapter(mAdapter2);
        recyclerView3.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false));
        mAdapter3 = new SearchListAdapter(R.layout.activity_search_list_item3);
        recyclerView3.setAdapter(mAdapter3);

        // niubiEmptyView3 drives the loading, error and no-data states of recyclerView3; setData3
        // and the OnFsearch1 callbacks switch it.
        niubiEmptyView3 = new NiubiEmptyViewNew();
        niubiEmptyView3.bind(this, recyclerView3, mAdapter3);
    }

    @Override
    public void onDestroy() {
        // presenter exists only after donetwork, so an activity destroyed before initData skips
        // the teardown.
        if (presenter!=null){
            presenter.onDestory();
        }
        super.onDestroy();
    }

    //查询数据
    private void setData3(String keyword) {
        hideInput();
        // The loading state covers the result list until one of the OnFsearch1 callbacks with
        // index 3 replaces it.
        niubiEmptyView3.loading("");
        // The last argument is the index echoed back in OnFsearch1Success, OnFsearch1Fail and
        // OnFsearch1Nodata, which is how those handlers tell this request apart.
        presenter.get(keyword, "1", "999", 3);
    }

    /**
     * Read and reset in onTextChanged, and set to 1 by the three tap listeners; see onTextChanged
     * for the two-state rule.
     */
    private int focus = 0;
    @Override
    public void OnFsearch1Fail(String throwable, int index) {
        // Failures for any index other than 3 are ignored; the current panel and list stay as they
        // were.
        if (index == 3) {
            niubiEmptyView3.errornet("网络异常，请检查网络连接！");
        }
    }

    @Override
    public void OnFsearch1Success(Object bean, int index) {
        mList = new ArrayList<>();
        // The response object is cast to a raw List and stored as the current book list.
        mList = (List) bean;

        // Index 2 with a non-empty list switches to the keyword-list panel; this handler does not
        // fill mAdapter2.
        if (index == 2 && mList.size()>0) {
            set_ll_vis(2);
        }
        if (index == 3) {
            mAdapter3.setNewData(mList);
            // An empty result still replaces the adapter data, so old rows are cleared before the
            // no-data state shows.
            if (mList.size() == 0) {
                niubiEmptyView3.nodata("暂无数据");
            }
        }
    }

    @Override
    public void OnFsearch1Nodata(String msg, int index) {
        if (index == 3) {
            niubiEmptyView3.nodata("暂无数据");
        }
    }

    @Override
    public void OnFsearch2Success(Object obj) {
        FtkBeanCom2<String> bean = (FtkBeanCom2<String>) obj;
        // An empty hot-word list returns early: mlist20 keeps its previous contents and the panels
        // are not switched.
        if (bean.getList().size() == 0){
            return;
        }else{
            mlist20 = new ArrayList<>();
            for (int i=0;i<bean.getList().size();i++) {
                // The first three server items get the true flag, which draws the icon in the
                // guess tags.
                if (i<3){
                    mlist20.add(0,new SearchBean(bean.getList().get(i),bean.getList().get(i),true));
                }else{
                    mlist20.add(0,new SearchBean(bean.getList().get(i),bean.getList().get(i),false));
                }
            }
            // Inserting at index 0 reverses the order and the reverse restores it. For example,
            // [a,b,c,d] becomes [d,c,b,a] and then [a,b,c,d], with a, b and c flagged.
            Collections.reverse(mlist20);

            get_flowlayout_cnxh1(mFlowLayout2,mlist20);
            set_ll_vis(1);
        }

    }

    @Override
    public void OnFsearch2Nodata(String msg) {
        // On no data or failure, panel 1 is still shown, so the history tags appear without the
        // guess tags.
        set_ll_vis(1);
    }

    @Override
    public void OnFsearch2Fail(String msg) {
        set_ll_vis(1);
    }

    private void setData2(String keyword) {

    }

    @Override
    public void OnFsearch3Success(Object obj) {

    }

    @Override
    public void OnFsearch3Nodata(String msg) {

    }

    @Override
    public void OnFsearch3Fail(String msg) {

    }
}
