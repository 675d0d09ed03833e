/*
 * Shows the details of one course, whose id comes from the launching intent, above a two-page
 * ViewPager that holds a catalog fragment and a comment fragment. onCreate starts the detail
 * request when a network is available, then builds the pager and tabs and wires the clicks. When
 * request 16 succeeds, onRequestSuccess fills the header texts, hands the live-room id to the
 * catalog fragment and rebuilds the tab views so the comment tab shows its count. Page changes
 * move the ScrollableLayout's scroll container to the visible fragment. A touch that goes down
 * outside a focused EditText closes the soft keyboard.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scrollablelayout.ScrollableLayout;
import com.britetec.baselibrary.utils.UiUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.NcDetails;
import britetec.com.xinghuo_daying.fragment2.CatalogFragment;
import britetec.com.xinghuo_daying.fragment2.CommentFragment2;
import britetec.com.xinghuo_daying.http.MyNetClassDetailHttp;
import britetec.com.xinghuo_daying.http.NetClassCommentHttp;

public class MyNetClassDetailActivity2 extends BaseActivity implements ViewPager.OnPageChangeListener {

    private RelativeLayout rl_back;
    private TabLayout tablayout;
    private TextView tv_time_detail;
    private TextView tv_ncName_detail;
    private TextView tv_catalogNumbe_detail;
    private TextView tv_ncQQGroup_detail;
    private TextView tv_offShelfTime_detail;
    private ViewPager viewpager;
    /**
     * Title of the second tab, read by getTabView; it starts as the plain label and gets the
     * comment count appended once the details arrive.
     */
    private String tab = "学生评论";
    private String courseId;
    /**
     * Pages in pager order: index 0 is the catalog and index 1 is the comments; the adapter,
     * onPageSelected and the initial scroll container all index into it.
     */
    private final List<BaseFragment> fragmentList = new ArrayList<>();
    private CatalogFragment catalogFragment;
    private MyNetClassDetailHttp detailHttp = new MyNetClassDetailHttp(this, this);
    private NcDetails ncDetail;
    private ScrollableLayout sl_root;
    private NetClassCommentHttp commentHttp = new NetClassCommentHttp(this, this);
    private ImageView iv_isHide_detail;
    private TextView tv_isHide_detail;
    private RelativeLayout rl_dowmload_detail;
    private LinearLayout ll_isWatched;
    /**
     * Toggled by clicks on ll_isWatched, and each new value is copied into
     * catalogFragment.isHiden.
     */
    private int isHide = 0;        // 0为显示查看后的课程，1位隐藏查看后的课程
    private String liveRoomId;

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        switch (requestCode) {
            // Only request code 16 is handled here; it reads the parsed details back from
            // detailHttp.
            case 16:
                ncDetail = detailHttp.getNcDetails();
                if (ncDetail != null) {
                    liveRoomId = ncDetail.getNcLiveRome();
                    catalogFragment.setLiveRoomId(liveRoomId);
                    String year_live_time = null, month_live_time = null, day_live_time = null;
                    String moth_end_time = null, day_end_time = null;
                    String yearOffShelfTime = null, monthOffShelfTime = null, dayOffShelfTime = null;
                    // Dates are cut at fixed positions, chars 0-4, 5-7 and 8-10, so a value shaped
                    // yyyy-MM-dd... gives year, month and day; any non-empty value must be at
                    // least 10 characters long.
                    if (ncDetail.getNcLiveTime() != null && !ncDetail.getNcLiveTime().equals("")) {
                        year_live_time = ncDetail.getNcLiveTime().substring(0, 4);
                        month_live_time = ncDetail.getNcLiveTime().substring(5, 7);
                        day_live_time = ncDetail.getNcLiveTime().substring(8, 10);
                    }
                    if (ncDetail.getNcEndTime() != null && !ncDetail.getNcEndTime().equals("")) {
                        // Only the month and day of the end time are kept, so the end year is
                        // never shown.
                        moth_end_time = ncDetail.getNcEndTime().substring(5, 7);
                        day_end_time = ncDetail.getNcEndTime().substring(8, 10);
                    }
                    if (ncDetail.getOffShelfTime() != null && !ncDetail.getOffShelfTime().equals("")) {
                        yearOffShelfTime = ncDetail.getOffShelfTime().substring(0, 4);
                        monthOffShelfTime = ncDetail.getOffShelfTime().substring(5, 7);
                        dayOffShelfTime = ncDetail.getOffShelfTime().substring(8, 10);
                    }
                    if (!TextUtils.isEmpty(ncDetail.getNcLiveTime()) && !TextUtils.isEmpty(ncDetail.getNcEndTime())) {
                        // Gives yyyy.MM.dd-MM.dd, the start date with year followed by the end
                        // month and day.
                        tv_time_detail.setText(year_live_time + "." + month_live_time + "." + day_live_time + "-" + moth_end_time + "." + day_end_time);
                    } else {
                        tv_time_detail.setVisibility(View.GONE);    // 缺少开始或结束时间时不展示时间
                    }
                    tv_ncName_detail.setText(ncDetail.getNcName());
                    // The count is shown followed by the 课时 suffix.
                    tv_catalogNumbe_detail.setText(ncDetail.getCatalogNumber() + "课时");
                    if (!TextUtils.isEmpty(ncDetail.getNcQQGroup())) {
                        tv_ncQQGroup_detail.setVisibility(View.VISIBLE);
                        tv_ncQQGroup_detail.setText("班级QQ群：" + ncDetail.getNcQQGroup());
                    } else {
                        tv_ncQQGroup_detail.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(ncDetail.getOffShelfTime())) {
                        // Rendered as year年month月day日到期 from the three parts cut above.
                        tv_offShelfTime_detail.setText(yearOffShelfTime + "年" + monthOffShelfTime + "月" + dayOffShelfTime + "日到期");
                    } else {
                        tv_offShelfTime_detail.setVisibility(View.GONE);
                    }
                    // With 12 comments this becomes 学生评论(12), which getTabView then places on tab
                    // 1.
                    tab = "学生评论" + "(" + ncDetail.getCommentNumber() + ")";
                    // Every tab gets a new custom view so the comment tab picks up the new title.
                    // getTabView marks the tab of the page that is showing as selected.
                    for (int i = 0; i < tablayout.getTabCount(); i++) {
                        // This local name shadows the tab field, but getTabView still reads the
                        // field.
                        TabLayout.Tab tab = tablayout.getTabAt(i);
                        tab.setCustomView(getTabView(i));
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_net_class_detail2);
        // Extra "courseId" identifies the course for the detail request.
        courseId = getIntent().getStringExtra("courseId");
        // Without a network, no request is sent and only a toast is shown, so the header is never
        // filled.
        if (isHasNetWork()) {
            detailHttp.requestNcDetail(courseId);
            showProgress(true);
        } else {
            UiUtil.showShortToast(this, "请检查网络");
        }
        initView();
        // getItem reads fragmentList lazily, so both fragments must be added before the pager asks
        // for them through setAdapter.
        MyNetClassDetailAdapter adapter = new MyNetClassDetailAdapter(getSupportFragmentManager());
        catalogFragment = CatalogFragment.newInstance();
        fragmentList.add(catalogFragment);
        fragmentList.add(CommentFragment2.newInstance());
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(this);
        // Tabs are created from the adapter's two pages; their labels come from custom views set
        // after the details load.
        tablayout.setupWithViewPager(viewpager);
        tablayout.setSelectedTabIndicatorColor(Color.rgb(80, 190, 193));
        // Page 0 is shown first, so the catalog starts as the scroll container until
        // onPageSelected changes it.
        sl_root.getHelper().setCurrentScrollableContainer(fragmentList.get(0));


        // All three clicks are routed to this activity's onClick.
        rl_back.setOnClickListener(this);
        rl_dowmload_detail.setOnClickListener(this);
        ll_isWatched.setOnClickListener(this);
    }

    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        sl_root = (ScrollableLayout) findViewById(R.id.sl_root);
        ll_isWatched = (LinearLayout) findViewById(R.id.ll_isWatched);
        tv_ncName_detail = (TextView) findViewById(R.id.tv_ncName_detail);
        tv_time_detail = (TextView) findViewById(R.id.tv_time_detail);
        tv_ncQQGroup_detail = (TextView) findViewById(R.id.tv_ncQQGroup_detail);
        tv_catalogNumbe_detail = (TextView) findViewById(R.id.tv_catalogNumbe_detail);
        tv_offShelfTime_detail = (TextView) findViewById(R.id.tv_offShelfTime_detail);
        tv_isHide_detail = (TextView) findViewById(R.id.tv_isHide_detail);
        iv_isHide_detail = (ImageView) findViewById(R.id.iv_isHide_detail);
        rl_dowmload_detail = (RelativeLayout) findViewById(R.id.rl_dowmload_detail);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the analytics agent before it is handled.
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.rl_dowmload_detail) {
            // Download opens only when the catalog has downloadable items; their list is passed as
            // a Serializable extra together with the course name.
            if (catalogFragment.catalogCanDownLoadList.size() != 0) {
                Intent intent = new Intent(this, DownloadActivity.class);
                intent.putExtra("NcName", ncDetail.getNcName());
                intent.putExtra("catalogList", (Serializable) catalogFragment.catalogCanDownLoadList);
                startActivity(intent);
            } else {
                UiUtil.showShortToast(this, "没有可下载的课程");
            }
        } else if (view.getId() == R.id.ll_isWatched) {
            // Flips between 0 and 1, swapping the icon and pushing the same value into the catalog
            // fragment before calling its refreshUI.
            if (isHide == 0) {
                iv_isHide_detail.setImageResource(R.drawable.xianshi3x);
                isHide = 1;
                catalogFragment.isHiden = 1;
                catalogFragment.refreshUI(1);
            } else {
                iv_isHide_detail.setImageResource(R.drawable.yincang3x);
                isHide = 0;
                catalogFragment.isHiden = 0;
                catalogFragment.refreshUI(0);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The hide-watched toggle belongs to the catalog page, so it is hidden on the comment
        // page.
        if (position == 0) {
            ll_isWatched.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            ll_isWatched.setVisibility(View.GONE);
        }
        // Rebinding the container makes the collapsing header follow the list that is currently
        // visible.
        sl_root.getHelper().setCurrentScrollableContainer(fragmentList.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the fragments held in fragmentList; the count is fixed at 2 to match the two entries.
     */
    class MyNetClassDetailAdapter extends FragmentPagerAdapter {
        public MyNetClassDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position of 2 or more yields null.
            return getCount() > position ? fragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Builds one tab view; position must be 0 or 1, which index the labels "课程目录" and the tab
     * field.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.book_divide_tab_item, null);
        // Only the page being shown is marked selected, so the rebuilt views match the highlighted
        // tab.
        if (position == viewpager.getCurrentItem()) {
            view.setSelected(true);
        }
        String[] tab_small = {"课程目录", tab};
        TextView tv = (TextView) view.findViewById(R.id.textview);
        tv.setText(tab_small[position]);
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so normal touch
        // handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();     // 先获取输入框
            if (isHideInput(v, ev))     // 判断是否是点击的输入框以外的区域
            {
                HideSoftInput(v.getWindowToken());      // 如果是就收起键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window bounds; a null or non-EditText view gives false.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {

            // Bounds are strict, so an EditText at left 100 with width 200 has right 300, and a
            // touch at x 300 counts as outside and closes the keyboard.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 判断点击的是否是EditText的内容，如果是就不做处理
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else    // 如果不是就隐藏输入框
            {
                return true;
            }

        }
        return false;
    }

    private void HideSoftInput(IBinder token) {
        // A null token is skipped; HIDE_NOT_ALWAYS is passed as the flag.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
