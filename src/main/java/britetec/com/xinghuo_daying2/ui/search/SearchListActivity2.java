/*
 * Drives a search screen with an edit box, a panel of recent-history tags and hot tags, a
 * suggestion list and a two-tab results area whose pages are fragments. History comes from
 * SearchCommManager under the key search_history1, with five items shown. Hot tags arrive from
 * Fsearch1Presenter through the OnFsearch3 callbacks, and set_ll_vis chooses which of the four
 * panels is visible. A search can start from the enter key, the tv_canel2 button, a tag or
 * suggestion tap, or a page change. The activity does not load results itself; it posts an
 * EventMsg1 over EventBus whose tag names the fragment of the tab selected by cate_pos1.
 */
package britetec.com.xinghuo_daying2.ui.search;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.libxhnet.EventMsg1;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;
import com.example.libxhnet.newapi.ibean.FSBean1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Findex1f6Presenter;
import com.example.libxhnet.newapi.ipresenter.Fsearch1Presenter;
import com.example.libxhnet.newapi.iview.Findex1f6View;
import com.example.libxhnet.newapi.iview.Fsearch1View;
import com.example.libxhnet.oldapi.bean.BookList;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeActivity;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libglide47.base.util.DisplayUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout;
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter;
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout;
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMarqueeView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.search.part1.SearchBean;
import britetec.com.xinghuo_daying2.ui.search.part1.searchhuancun.SearchCommManager;
import britetec.com.xinghuo_daying2.ui.search.part2.SearchKeyListAdapter;
import britetec.com.xinghuo_daying2.ui.search.part3.Adaptercate422;
import britetec.com.xinghuo_daying2.ui.search.part3.SNew1SearchBean1;
import britetec.com.xinghuo_daying2.ui.search.part3.ScjF1Adapter1Search;
import britetec.com.xinghuo_daying2.ui.search.part3.SearchListAdapter2;
import britetec.com.xinghuo_daying2.ui.search.widgets.NiubiEmptyViewNew;
import britetec.com.xinghuo_daying2.ui.search.widgets.Search1PopupView;

/**
 * Shows data from two presenter views (Fsearch1View, Findex1f6View). Its own BasePresenter from
 * getPresenter is separate from the two presenters created in donetwork.
 */
public class SearchListActivity2 extends LifeActivity<BasePresenter> implements Fsearch1View, Findex1f6View {
    /**
     * The tab bean last selected, either by a tab tap or by a page change in set_vg_back.
     */
    private BjyyBeanYewu11 mTabListBean;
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
    private SearchKeyListAdapter mAdapter2;

    private LinearLayout ll3;
    private NiubiEmptyViewNew niubiEmptyView3;
    private SearchListAdapter2 mAdapter3;
    private Adaptercate422 mAdapter32;
    private ArrayList<SearchBean> flowBean;
    private ArrayList<SearchBean> flowBean2;
    private Fsearch1Presenter presenter;
    private Findex1f6Presenter presenter2;
    /**
     * Set to 0 for ordinary typing. Set to 1 just before code writes a chosen tag or suggestion
     * into edit_query1, so the next onTextChanged runs the search at once and then resets it to 0.
     */
    private int focus = 0;
    private List<BookList> mList;
    /**
     * Filled from OnFsearch2Success in the server's order, with the first three entries flagged
     * true.
     */
    private List<SearchBean> mlist20;
    /**
     * The hot tags shown in mFlowLayout2. set_ll_vis shows the hot panel only while this list is
     * non-empty.
     */
    private List<FSBean1> mlist201;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //全屏设置
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .init();
        // The full-screen flag is set before super.onCreate, together with the ImmersionBar setup
        // above.
        setFullScreen(true);
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate. The view top111 must already be in the hierarchy here, or
        // findViewById returns null and getLayoutParams throws.
        initStatusBar();

    }

    private void initStatusBar() {
        View top = findViewById(R.id.top111);
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) top.getLayoutParams();
        // Writes the status bar height into the spacer's existing LayoutParams object, so content
        // starts below the transparent status bar.
        param1.height = ImmersionBar.getStatusBarHeight(SearchListActivity2.this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_list2;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    /**
     * The keyword passed in the intent. It is only shown as the hint; set_search reads the box's
     * text, so an empty box does not fall back to this value.
     */
    private String search_key;

    @Override
    public void configView() {
        super.configView();
        findview();
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        onclick();
    }

    /**
     * Uses views bound by findview in configView, so configView must have run before this point.
     */
    @Override
    public void initData() {
        super.initData();
        search_key = getIntent().getStringExtra("search_key");
        donetwork();
    }

    /**
     * Sets the screen to its entry state: the marquee and the clear button (tvSearch2) are hidden,
     * the search button is shown, and the history tags are built. It then creates both presenters,
     * asks for the hot list and raises the keyboard.
     */
    private void donetwork() {
        if (!TextUtils.isEmpty(search_key)) {
            edit_query1.setHint(search_key);
        }

        marqueeView3.setVisibility(View.GONE);
        tvSearch2.setVisibility(View.GONE);
        tv_canel2.setVisibility(View.VISIBLE);


        // Builds the history tags from the newest five entries stored under search_history1. The
        // panel stays hidden until a set_ll_vis(1) call, made by a presenter callback or by the
        // text watcher.
        get_flowlayout(mFlowLayout, "search_history1", 5);
        mList = new ArrayList<>();
        mlist20 = new ArrayList<>();
        mlist201 = new ArrayList<>();

        // Both presenters are attached to this activity here and detached in onDestroy.
        presenter = new Fsearch1Presenter();
        presenter.onCreate(this);

        presenter2 = new Findex1f6Presenter();
        presenter2.onCreate(this);

        // The hot list comes back through the OnFsearch3 callbacks, which fill mlist201 and then
        // show panel 1 unless results are already visible.
        presenter.get3("1");

        showSoftInputFromWindow(SearchListActivity2.this, edit_query1);
    }

    /**
     * Focuses the box and asks the window to keep the soft keyboard visible. With
     * SOFT_INPUT_STATE_ALWAYS_VISIBLE, the keyboard opens when the window gains focus, not only on
     * a tap.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Wires every listener. It runs from handleEvent and relies on the views and mAdapter2 that
     * findview created.
     */
    private void onclick() {
        // tvSearch2 works as the clear button. Clearing the text fires the watcher's empty branch,
        // which hides this button and shows panel 1. Both tag panels are then rebuilt from the
        // current history and mlist201.
        tvSearch2.setOnClickListener(v -> {
            edit_query1.getText().clear();
            set_ll_vis(1);
            SearchCommManager.getInstance().set_history3("search_history2");
            get_flowlayout(mFlowLayout, "search_history1", 5);

            get_flowlayout_cnxh1(mFlowLayout2, mlist201);


        });
        // Opens a confirm popup anchored to the delete button. Only the confirm callback clears
        // search_history1; cancel does nothing.
        tv_del2.setOnClickListener(v -> {
            XPopup.Builder builder = new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(this, R.color.color_80000000))
                    .atView(v);
            Search1PopupView videoPicChos = new Search1PopupView(this, new Search1PopupView.OnCallBack() {
                @Override
                public void queding() {
                    SearchCommManager.getInstance().del_history("search_history1");
                    get_flowlayout(mFlowLayout, "search_history1", 5);
                    // Rechecks the stored history instead of assuming it is empty, so the panel
                    // reflects whatever del_history left behind.
                    if (SearchCommManager.getInstance().get_history20("search_history1", 5).size() > 0) {
                        ll1.setVisibility(View.VISIBLE);
                    } else {
                        ll1.setVisibility(View.GONE);
                    }
                }

                @Override
                public void quxiao() {
                }
            }, "确认删除全部历史记录？");
            builder.asCustom(videoPicChos).show();
        });
        tv_left2.setOnClickListener(v -> {
            onBackPressed();
        });
        // tv_canel2 works as the search button. If the book tab (index 1) is open, it first moves
        // back to the course tab so the search goes to SearchFrag21.
        tv_canel2.setOnClickListener(v -> {
            if (cate_pos1 == 1) {
                cate_pos1 = 0;
                tabAdapter1.setEnable(cate_pos1);
                // Changing the page also reaches onPageSelected, which schedules a second
                // set_search 800 ms later through set_vg_back.
                vs_fenlei22.setCurrentItem(cate_pos1, false);
            }


            tvSearch2.setVisibility(View.GONE);
            set_search();

        });
        edit_query1.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            // Runs on every edit, including setText calls made by code. Typing only toggles the
            // clear button and never searches. A search runs here only when focus is 1.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String search_key = edit_query1.getText().toString().trim();
                String hint_key = edit_query1.getHint().toString().trim();

                // An emptied box always returns to the history and hot panel, whatever focus
                // holds.
                if (TextUtils.isEmpty(search_key)) {
                    tvSearch2.setVisibility(View.GONE);
                    set_ll_vis(1);
                    return;
                } else {
                    if (focus == 0) {
                        tvSearch2.setVisibility(View.VISIBLE);
                    }
                }
                // The programmatic path: the text was just set from a tag or suggestion, so show
                // results for it right away. Focus is reset so later typing does not search again.
                if (focus == 1) {
                    tvSearch2.setVisibility(View.VISIBLE);

                    // Clearing focus keeps the results shown while the user scrolls, instead of
                    // leaving the box in active editing.
                    edit_query1.clearFocus();
                    set_ll_vis(3);
                    setData3(search_key);

                    focus = 0;
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = edit_query1.getSelectionStart();
                editEnd = edit_query1.getSelectionEnd();
                // The cursor and selection stay where the edit left them.
                edit_query1.setSelection(editStart, editEnd);
            }

        });

        // Shows the clear button whenever a non-empty box is touched. It returns false so the
        // EditText still handles the touch and places the cursor.
        edit_query1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                String search_key = edit_query1.getText().toString().trim();
                if (!TextUtils.isEmpty(search_key)) {
                    tvSearch2.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        edit_query1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled only on ACTION_UP, so one press searches once even though down
                // and up both arrive here.
                if (event != null) {
                    // 如果是确定按键则触发: once per press, when the key comes up
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                        if (cate_pos1 == 1) {
                            cate_pos1 = 0;
                            tabAdapter1.setEnable(cate_pos1);
                            vs_fenlei22.setCurrentItem(cate_pos1, false);
                        }

                        tvSearch2.setVisibility(View.GONE);
                        set_search();
                    }
                }
                // Returning false lets the EditText still process the key normally.
                return false;
            }
        });
        // TagFlowLayout reports the whole set of selected positions. Only the last one in
        // iteration order is used. An empty set means a tag was deselected, and the method returns
        // without searching.
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("--mFlowLayout---", selectPosSet.toString());
                hideInput();
                if (cate_pos1 == 1) {
                    cate_pos1 = 0;
                    tabAdapter1.setEnable(cate_pos1);
                    vs_fenlei22.setCurrentItem(cate_pos1, false);
                }

                String xx = "";
                for (Integer i : selectPosSet) {
                    xx = i.toString().trim();
                }
                if (TextUtils.isEmpty(xx)) {
                    return;
                }
                // The position goes through a string and is parsed back to an int to index the
                // adapter's list.
                SearchBean tagStr = (SearchBean) mFlowLayout.getAdapter().getItem(Integer.valueOf(xx));
                // focus must be 1 before setText, because the TextWatcher runs during setText and
                // reads it to decide to search.
                focus = 1;
                edit_query1.setText(tagStr.getText_content());
                SearchBean searchBean = new SearchBean(tagStr.getText_content(), tagStr.getText_content(), false);
                // The chosen tag is stored again under search_history1 with its text as both
                // fields of the SearchBean.
                SearchCommManager.getInstance().add_history(searchBean, "search_history1");
            }
        });
        mFlowLayout2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("--mFlowLayout2---", selectPosSet.toString());
                hideInput();
                if (cate_pos1 == 1) {
                    cate_pos1 = 0;
                    tabAdapter1.setEnable(cate_pos1);
                    vs_fenlei22.setCurrentItem(cate_pos1, false);
                }


                String xx = "";
                for (Integer i : selectPosSet) {
                    xx = i.toString().trim();
                }
                if (TextUtils.isEmpty(xx)) {
                    return;
                }
                // Hot tags hold FSBean1 items, so the tag text comes from getName instead of
                // getText_content.
                FSBean1 tagStr = (FSBean1) mFlowLayout2.getAdapter().getItem(Integer.valueOf(xx));
                focus = 1;
                edit_query1.setText(tagStr.getName());
                SearchBean searchBean = new SearchBean(tagStr.getName(), tagStr.getName(), false);
                SearchCommManager.getInstance().add_history(searchBean, "search_history1");
            }
        });

        // A suggestion tap fills the box and searches through the same focus = 1 path as the tag
        // panels.
        mAdapter2.setOnItemChildClickListener((adapter1, view, position) -> {
            SNew1SearchBean1 sNew1SearchBean1 = (SNew1SearchBean1) adapter1.getItem(position);
            int id = view.getId();
            focus = 1;
            // The title holds HTML markup. fromHtml and then String.valueOf keep only the visible
            // text: for example "<b>java</b> basics" becomes "java basics".
            CharSequence charSequence = Html.fromHtml(sNew1SearchBean1.getTitle());
            String text = String.valueOf(charSequence);
            // The plain text is parsed once more. On API 24 and above, the overload with a mode
            // flag is used; the one-argument form serves older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                edit_query1.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
            } else {
                edit_query1.setText(Html.fromHtml(text));
            }

            // History stores the plain text, not the markup.
            SearchBean searchBean = new SearchBean(text, text, false);
            SearchCommManager.getInstance().add_history(searchBean, "search_history1");
        });


    }

    /**
     * The two-column tab strip above the results pager. setEnable marks which tab is highlighted.
     */
    private ScjF1Adapter1Search tabAdapter1;
    private List<BjyyBeanYewu11> mTabList1;
    /**
     * Index of the selected tab, 0 for course and 1 for book. The strip, the pager, setData3 and
     * the OnFsearch1Success branch all read it to pick the target fragment.
     */
    private int cate_pos1;
    private ViewPagerSlide vs_fenlei22;
    private List<Fragment> mFragmentList;
    private SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;

    /**
     * Binds views, sets up the suggestion list and the tab strip, and builds the results pager.
     * Every listener and presenter callback depends on these fields, so this must run before them.
     */
    private void findview() {
        llbg3 = (LinearLayout) findViewById(R.id.llbg3);
        tv_del2 = (TextView) findViewById(R.id.tv_del2);
        tv_left2 = (TextView) findViewById(R.id.tv_left2);

        tv_canel2 = (TextView) findViewById(R.id.tv_canel2);

        rlSearch1 = (LinearLayout) findViewById(R.id.rl_search1);
        tvSearch1 = (TextView) findViewById(R.id.tv_search1);
        marqueeView3 = (SimpleMarqueeView) findViewById(R.id.marqueeView3);
        edit_query1 = (EditText) findViewById(R.id.edit_query1);
        tvSearch2 = (TextView) findViewById(R.id.tv_search2);

        ll1 = (LinearLayout) findViewById(R.id.ll1);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);

        ll12 = (LinearLayout) findViewById(R.id.ll12);
        mFlowLayout2 = (TagFlowLayout) findViewById(R.id.id_flowlayout2);


        ll2 = (LinearLayout) findViewById(R.id.ll2);
        recyclerView2 = (RecyclerView) findViewById(R.id.recycler_view2);

        ll3 = (LinearLayout) findViewById(R.id.ll3);
        rv1 = (RecyclerView) findViewById(R.id.rv1);
        vs_fenlei22 = (ViewPagerSlide) findViewById(R.id.vs_fenlei_cate128245);

        // A one-span vertical grid behaves as a plain list for the suggestions.
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false));
        mAdapter2 = new SearchKeyListAdapter(R.layout.activity_search_list_item2);
        recyclerView2.setAdapter(mAdapter2);

        rv1.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        tabAdapter1 = new ScjF1Adapter1Search();
        rv1.setAdapter(tabAdapter1);
        mTabListBean = new BjyyBeanYewu11();
        cate_pos1 = 0;
        mTabList1 = new ArrayList<>();
        // The course tab starts selected (true), which matches cate_pos1 = 0 and the pager's first
        // page.
        mTabList1.add(new BjyyBeanYewu11("course", "课程", true));
        mTabList1.add(new BjyyBeanYewu11("book", "图书", false));
        tabAdapter1.setNewData(mTabList1);
        tabAdapter1.setOnItemChildClickListener((adapter1, view, position) -> {
            mTabListBean = (BjyyBeanYewu11) adapter1.getItem(position);
            // Tapping the tab that is already selected does nothing. Note that mTabListBean is
            // still reassigned first.
            if (cate_pos1 == position) {
                return;
            }
            cate_pos1 = position;
            tabAdapter1.setEnable(cate_pos1);

            // The page changes without animation. The resulting onPageSelected calls set_vg_back,
            // which searches again 800 ms later with the current text.
            vs_fenlei22.setCurrentItem(cate_pos1, false);

        });

        setNewData(mTabList1, vs_fenlei22);
    }

    /**
     * Builds one fragment per tab and attaches them to the pager. Index 0 gets SearchFrag21 and
     * index 1 gets SearchFrag22, and no other index gets a fragment. With the two tabs from
     * findview, this gives two pages.
     */
    private void setNewData(List<BjyyBeanYewu11> businessItems, ViewPagerSlide viewpager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < businessItems.size(); i++) {
            titles.add(businessItems.get(i).getName());
        }
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();

        for (int i = 0; i < businessItems.size(); i++) {
            String id_nianji = businessItems.get(i).getId();
            String title_nianji = businessItems.get(i).getName();

            BjyyBeanYewu11 itemBean = businessItems.get(i);

            // Each fragment receives its tab's id, name and bean, plus list options: one column,
            // pull-to-refresh on, and the no-more-data footer on.
            Bundle bundle = new Bundle();
            bundle.putString("id", id_nianji);
            bundle.putString("name", title_nianji);
            bundle.putSerializable("bean1", itemBean);
            bundle.putInt("列表属性_显示几列", 1);
            bundle.putBoolean("列表属性_是否开启下拉刷新", true);
            bundle.putBoolean("列表属性_是否开启没有更多数据显示", true);

            if (i == 0) {
                mFragmentList.add(SearchFrag21.Companion.newInstance(bundle));
            }
            if (i == 1) {
                mFragmentList.add(SearchFrag22.Companion.newInstance(bundle));
            }
        }

        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getSupportFragmentManager(), this,
                titles, mFragmentList, 1);
        // Clears the pager through the new adapter before attaching it.
        fenleiViewPagerAdapter1.clear(viewpager);
        viewpager.setAdapter(fenleiViewPagerAdapter1);
        // The offscreen limit equals the tab count (2 here), so both pages stay alive while the
        // other is shown. Sliding is enabled in the same posted task.
        viewpager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpager.setOffscreenPageLimit(businessItems.size());//设置viewpager预加载数量
                viewpager.setScroll(true);
            }
        }, 0);

        // Listeners are cleared first so a repeated call does not stack several onPageSelected
        // handlers.
        viewpager.clearOnPageChangeListeners();//先清空以前的监听
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                set_vg_back(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Syncs the tab state with the page now shown, then reruns the search for the new tab after
     * 800 ms. For example, a swipe to page 1 sets cate_pos1 to 1, and if the box holds "java",
     * SearchFrag22_onRefresh is posted with it.
     */
    private void set_vg_back(int position) {
        cate_pos1 = position;
        mTabListBean = mTabList1.get(cate_pos1);
        tabAdapter1.setEnable(cate_pos1);

        vs_fenlei22.postDelayed(new Runnable() {
            @Override
            public void run() {
                set_search();
            }
        }, 800);

    }

    private LinearLayout llbg3;
    private RecyclerView rv1;

    /**
     * Hides all four panels and then shows one group. 1 is history plus hot, each only if it has
     * items; 2 is suggestions; 3 is results. For example, with no history and eight hot tags,
     * value 1 shows only ll12. Any other value leaves everything hidden.
     */
    private void set_ll_vis(int sss) {
        ll1.setVisibility(View.GONE);
        ll12.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);

        if (sss == 1) {
            //历史
            if (SearchCommManager.getInstance().get_history20("search_history1", 5).size() > 0) {
                ll1.setVisibility(View.VISIBLE);
            }

            //热门
            if (mlist201.size() > 0) {
                ll12.setVisibility(View.VISIBLE);
            }

        }
        if (sss == 2) {
            ll2.setVisibility(View.VISIBLE);
        }
        if (sss == 3) {
            ll3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The adapter holds a snapshot of the history read at call time. Callers rebuild it after any
     * history change, because the tags do not update on their own.
     */
    private void get_flowlayout(TagFlowLayout flowLayout, String key, int size) {
        // Each tag is inflated from activity_search_tv16 with its icon hidden and 10 dp padding on
        // both sides.
        flowLayout.setAdapter(new TagAdapter<SearchBean>(SearchCommManager.getInstance().get_history20(key, size)) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean s) {
                View view = LayoutInflater.from(SearchListActivity2.this).inflate(R.layout.activity_search_tv16,
                        flowLayout, false);
                TextView tv_layout_item = (TextView) view.findViewById(R.id.tv1);
                ImageView iv_layout_item = (ImageView) view.findViewById(R.id.iv1);
                tv_layout_item.setText(s.getText_content());
                int auz = DisplayUtil.dip2px(SearchListActivity2.this, 10);
                tv_layout_item.setPadding(auz, 0, auz, 0);

                iv_layout_item.setVisibility(View.GONE);

                return view;
            }
        });

    }

    /**
     * Hot tags flagged with hot "1" show the icon and drop the left padding, since the icon sits
     * beside the text. All other tags get 10 dp padding on both sides, like history tags.
     */
    private void get_flowlayout_cnxh1(TagFlowLayout flowLayout, List<FSBean1> bean) {
        flowLayout.setAdapter(new TagAdapter<FSBean1>(bean) {
            @Override
            public View getView(FlowLayout parent, int position, FSBean1 s) {
                View view = LayoutInflater.from(SearchListActivity2.this).inflate(R.layout.activity_search_tv16,
                        flowLayout, false);
                TextView tv_layout_item = (TextView) view.findViewById(R.id.tv1);
                ImageView iv_layout_item = (ImageView) view.findViewById(R.id.iv1);
                tv_layout_item.setText(s.getName());
                int auz = DisplayUtil.dip2px(SearchListActivity2.this, 10);
                int auz2 = DisplayUtil.dip2px(SearchListActivity2.this, 5);

                if (s.getHot().equals("1")) {
                    iv_layout_item.setVisibility(View.VISIBLE);
                    tv_layout_item.setPadding(0, 0, auz, 0);


                } else {
                    iv_layout_item.setVisibility(View.GONE);
                    tv_layout_item.setPadding(auz, 0, auz, 0);
                }

                return view;
            }
        });

    }


    /**
     * Runs the search for the typed text, not the hint. A non-empty box shows the results panel
     * and notifies the selected tab's fragment. An empty box changes no panel.
     */
    private void set_search() {
        hideInput();
        String search_key = edit_query1.getText().toString().trim();
        String hint_key = edit_query1.getHint().toString().trim();
        if (TextUtils.isEmpty(search_key)) {
            search_key = "";
        } else {
            set_ll_vis(3);
            setData3(search_key);
        }
        // History is written in both branches, so an empty box passes an empty string to
        // add_history.
        SearchCommManager.getInstance().add_history(new SearchBean(search_key, search_key, false), "search_history1");

    }

    private void showInput(final View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * Uses the focused view's window token. With no focused view, it does nothing.
     */
    private void hideInput() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * The presenters are detached before super.onDestroy so they stop calling back into this
     * activity.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }

        super.onDestroy();
    }


    @Override
    public void OnFindex1f6Nodata(String msg) {

    }

    /**
     * SystemClock.currentThreadTimeMillis is the calling thread's running time, not wall-clock
     * time, so the string changes between calls.
     */
    @Override
    public String getIdentifier() {
        return "" + SystemClock.currentThreadTimeMillis();
    }


    /**
     * i tells which request answered. With 2, a non-empty list shows the suggestion panel. With 3,
     * a refresh is posted to the list of the selected tab; the event tag depends only on
     * cate_pos1. The bean is cast to a BookList list in both cases.
     */
    @Override
    public void OnFsearch1Success(Object bean, int i) {
        mList = new ArrayList<>();
        mList = (List<BookList>) bean;
        int size = mList.size();
        if (i == 2) {
            if (size > 0) {
                set_ll_vis(2);

            }

        }
        if (i == 3) {
            String select = mTabList1.get(cate_pos1).getId();
            if (cate_pos1 == 0) {
                EventBus.getDefault().post(new EventMsg2("G6Item2Fragment42Item3_onRefresh", select));
            }
            if (cate_pos1 == 1) {
                EventBus.getDefault().post(new EventMsg2("G6Item2Fragment42Item2_onRefresh", select));
            }

            size = mList.size();
        }
    }

    @Override
    public void OnFsearch1Fail(String msg, int q) {

    }

    @Override
    public void OnFsearch1Nodata(String msg, int q) {

    }

    /**
     * Hands the search to a fragment instead of loading it here. The tag picks the fragment, and
     * the tab id travels along. For example, with tab index 1 (id "book") and key "java", it posts
     * EventMsg1("SearchFrag22_onRefresh", "java", "book").
     */
    private void setData3(String remarkKey) {

        hideInput();
        String select = mTabList1.get(cate_pos1).getId();
        if (cate_pos1 == 0) {
            EventBus.getDefault().post(new EventMsg1("SearchFrag21_onRefresh", remarkKey, select));
        }
        if (cate_pos1 == 1) {
            EventBus.getDefault().post(new EventMsg1("SearchFrag22_onRefresh", remarkKey, select));
        }


    }

    private void setData2(String key) {

    }


    /**
     * An empty list returns at once and leaves mlist20 and the panels unchanged.
     */
    @Override
    public void OnFsearch2Success(Object bean) {
        FtkBeanCom2 netbean = (FtkBeanCom2) bean;
        if (netbean.getList().size() == 0) {
            return;
        } else {
            mlist20 = new ArrayList<>();
            // Each item is inserted at the front, and the later reverse restores the server order.
            // For [a,b,c,d], the inserts give [d,c,b,a], the reverse gives [a,b,c,d], and a, b and
            // c carry the true flag.
            for (int i = 0; i < netbean.getList().size(); i++) {
                if (i < 3) {
                    SearchBean searchBean = new SearchBean((String) netbean.getList().get(i), (String) netbean.getList().get(i), true);
                    mlist20.add(0, searchBean);
                } else {
                    SearchBean searchBean = new SearchBean((String) netbean.getList().get(i), (String) netbean.getList().get(i), false);
                    mlist20.add(0, searchBean);
                }

            }
            Collections.reverse(mlist20);

            set_ll_vis(1);


        }
    }


    @Override
    public void OnFsearch2Nodata(String msg) {
        set_ll_vis(1);
    }


    @Override
    public void OnFsearch2Fail(String msg) {
        set_ll_vis(1);
    }

    /**
     * An empty list keeps the previous hot tags. Otherwise mlist201 is replaced and mFlowLayout2
     * is rebuilt from it.
     */
    @Override
    public void OnFsearch3Success(Object bean) {
        FtkBeanCom2 netbean = (FtkBeanCom2) bean;
        if (netbean.getList().size() == 0) {
            return;
        } else {
            mlist201 = new ArrayList<>();
            mlist201 = netbean.getList();
            get_flowlayout_cnxh1(mFlowLayout2, mlist201);
            // Panel 1 is shown only when results are not visible, so a hot list that arrives late
            // does not hide results already on screen.
            if (ll3.getVisibility() != View.VISIBLE) {
                set_ll_vis(1);
            }
        }
    }

    /**
     * The same guard as in OnFsearch3Success: results on screen stay put, and otherwise the
     * history panel is shown.
     */
    @Override
    public void OnFsearch3Nodata(String msg) {
        if (ll3.getVisibility() != View.VISIBLE) {
            set_ll_vis(1);
        }
    }

    @Override
    public void OnFsearch3Fail(String msg) {
        if (ll3.getVisibility() != View.VISIBLE) {
            set_ll_vis(1);
        }
    }

    @Override
    public void OnFindex1f6Success(Object bean) {

    }

    @Override
    public void OnFindex1f6Fail(String msg) {

    }


}
