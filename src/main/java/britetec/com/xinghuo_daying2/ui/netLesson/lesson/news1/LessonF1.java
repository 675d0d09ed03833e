/*
 * Shows one lesson's detail screen from a LessonDetail2 passed in the fragment arguments: a cover
 * image, a strip of radio-button tabs, and a ViewPager with one LessonF12 page per catalog tab.
 * initData shows the loading state, then a delayed post fills the cover, the factory-driven child
 * fragments, the tabs and the pager before switching to success. The tabs and the pager drive each
 * other: checking a button moves the pager, and selecting a page calls set_vg_back, which restyles
 * and checks the matching button. An EventBus subscription, registered in onCreate and released in
 * onDestroy, can put the screen back into its loading state.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.news1;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.iview.Fstudy2View;
import com.example.libxhnet.oldapi.bean.Catalog;
import com.example.libxhnet.oldapi.bean.LessonDetail2;
import com.example.libxhutils.utils.DeviceUtil;
import com.example.libxhutils.widgets.MySwipeRefreshLayout;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.jiekou.LessonsPresenter;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import britetec.com.xinghuo_daying2.R;

/**
 * Presenter callbacks from Fstudy2View are implemented but empty, so presenter results do not
 * change this screen.
 */
public class LessonF1 extends LifeV4Fragment<LessonsPresenter> implements Fstudy2View {
    private AppBarLayout abl;
    private HorizontalScrollView hs_rg;
    private RadioGroup rg_lesson;
    private ViewPagerSlide vp_lesson_detail;
    private RelativeLayout rl56522;

    /**
     * Set to the selected tab's catalog key in onPageSelected.
     */
    protected String typekey;
    /**
     * Page index the pager is set to when setNewData builds it; updated on each page change.
     */
    protected int current_pos = 0;
    protected SlbBaseFragmentViewPagerAdapterlan2 fenleiViewPagerAdapter1;
    /**
     * One LessonF12 per tab, in tab order; replaced with a new list on each setNewData call.
     */
    protected List<Fragment> mFragmentList;
    private LessonDetail2 lessonDetail2;
    private ImageView iv_cover;
    private EmptyViewNewNew emptyview1;
    private MySwipeRefreshLayout srfl;
    /**
     * Read from the arguments and only logged here.
     */
    private String tablayoutId;
    /**
     * Passed on to every child fragment under "key".
     */
    private String key;

    @Override
    public void onResume() {
        super.onResume();
    }

    //用于eventbus接受事件
    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate; the default bus keeps registered subscribers,
        // so skipping this would leave it calling a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //用于eventbus接受事件
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    public static LessonF1 newInstance(Bundle bundle) {
        LessonF1 fragment = new LessonF1();
        // With a null bundle no arguments are set, so initData leaves key, tablayoutId and
        // lessonDetail2 null.
        if (bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LessonsPresenter getPresenter() {
        return new LessonsPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lesson_deatil2;
    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        srfl = view.findViewById(R.id.srfl);
        // The swipe gesture is turned off; the layout is only handed to emptyview1 through bind.
        srfl.setEnabled(false);
        emptyview1 = (EmptyViewNewNew) view.findViewById(R.id.emptyview1);
        iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        abl = (AppBarLayout) view.findViewById(R.id.abl);
        rl56522 = (RelativeLayout) view.findViewById(R.id.rl56522);
        hs_rg = (HorizontalScrollView) view.findViewById(R.id.hs_rg);
        rg_lesson = (RadioGroup) view.findViewById(R.id.rg_lesson);
        vp_lesson_detail = (ViewPagerSlide) view.findViewById(R.id.vp_lesson_detail);

        emptyview1.bind(srfl);
    }

    @Override public void handleEvent() {
        super.handleEvent();

    }

    /**
     * POSTING delivers on the poster's thread, and refreshdata touches a view, so matching events
     * have to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void busMessage1(EventMsg message) {
        // Only the "学习刷新部分" action with position 1 is handled; any other message is ignored.
        if (TextUtils.equals(message.getAction(), "学习刷新部分") && message.getPosition()==1) {
            // refreshdata is passed as the callback to the base class's isLogin; returning null
            // satisfies the Kotlin Unit return from Java.
            isLogin(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    refreshdata();
                    return null;
                }
            });
        }
    }

    private void refreshdata() {
        // Only switches the empty view to loading; nothing in this class's refresh path loads
        // data.
        emptyview1.loading();
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            key = getArguments().getString("key");
            lessonDetail2 = (LessonDetail2) getArguments().getSerializable("lessonDetail2");
        }
        // Stays in the loading state until the posted block calls success.
        emptyview1.loading();
        // The posted block reads lessonDetail2 with no null check, so the "lessonDetail2" argument
        // must be present. It runs about 100 ms later on this thread's looper, after the views
        // from configView exist. It does nothing once the screen is left.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                // An empty or null image URL hides the cover instead of leaving a blank area.
                if (TextUtils.isEmpty(lessonDetail2.getImg())) {
                    iv_cover.setVisibility(View.GONE);
                } else {
                    iv_cover.setVisibility(View.VISIBLE);
                }
                Glide.with(requireActivity()).load(lessonDetail2.getImg()).into(iv_cover);
                // Factory fragments are placed first; initCate must run before set_vg_back,
                // because set_vg_back reads the radio buttons it creates.
                setupFragments(lessonDetail2, key);
                initCate(rg_lesson, lessonDetail2.getTabList());
                List<BjyyBeanYewu3> data = new ArrayList<>();
                // Each tab becomes a bean with id = catalogKey and name = catalogName; for tabs
                // ("k1","A") and ("k2","B") the list holds two beans, one per page.
                for (int i = 0; i < lessonDetail2.getTabList().size(); i++) {
                    data.add(new BjyyBeanYewu3(lessonDetail2.getTabList().get(i).getCatalogKey(), "", lessonDetail2.getTabList().get(i).getCatalogName(), "", false));
                }

                setNewData(vp_lesson_detail, data);
                // With zero tabs there is no button 0, so set_vg_back would fail on a null child;
                // the check skips it.
                if (lessonDetail2.getTabList().size() > 0) {
                    set_vg_back(0);
                }
                // One tab hides the tab strip and pins the app bar; zero tabs go to the else
                // branch, so the empty strip stays visible and scrollable.
                if (lessonDetail2.getTabList().size() == 1) {
                    rl56522.setVisibility(View.GONE);
                    banAppBarScroll(false, abl);
                } else {
                    rl56522.setVisibility(View.VISIBLE);
                    banAppBarScroll(true, abl);
                }
                emptyview1.success();
            }
        }, 100);
    }

    /**
     * 获取AppbarLayout的操作，并设置相关的属性
     * myAppbarLayout 要添加特殊效果的 AppBarLayout 控件
     */
    private void banAppBarScroll(boolean canScroll, AppBarLayout myAppbarLayout) {
        //LayoutParams类所设置的属性:用来控制APPBarLayout内部的组件单独的属性
        View mAppBarChildAt = myAppbarLayout.getChildAt(0);
        // The AppBarLayout's first child must exist and carry AppBarLayout.LayoutParams, or this
        // cast fails.
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        if (canScroll) {
            // SCROLL lets the child scroll off with content, and EXIT_UNTIL_COLLAPSED stops it at
            // its minimum height.
            mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            // Setting the params back makes the layout pick up the changed flags.
            mAppBarChildAt.setLayoutParams(mAppBarParams);
        } else {
            // Zero clears all flags, so the header stays fixed while content scrolls.
            mAppBarParams.setScrollFlags(0);
            mAppBarChildAt.setLayoutParams(mAppBarParams);
        }
    }


    private void initCate(RadioGroup rg_lesson, List<Catalog> tabList) {
        // Old buttons are removed so repeated calls do not stack tabs; each button's child index
        // then equals its tab and page index.
        rg_lesson.removeAllViews();
        for (int i = 0; i < tabList.size(); i++) {
            RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);//定义按钮显示的大小
            RadioButton head = new RadioButton(requireActivity());
            // The radio circle, background and compound drawables are cleared so each tab is plain
            // text with 11dp side padding.
            head.setButtonDrawable(null);
            head.setBackground(null);
            head.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            head.setCompoundDrawablePadding((int) DeviceUtil.dp2px(requireActivity(), 3));
            head.setTextColor(getResources().getColorStateList(R.color.color_222_afb3bf2));
            head.setTextSize(14f);
            head.setPadding((int) DeviceUtil.dp2px(requireActivity(), 11), 0, (int) DeviceUtil.dp2px(requireActivity(), 11), (int) DeviceUtil.dp2px(requireActivity(), 0));
            head.setText(tabList.get(i).getCatalogName());
            head.setLayoutParams(params1);
            head.setGravity(Gravity.TOP);
            rg_lesson.addView(head);
        }
        rg_lesson.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup gives added buttons without an id a generated one, so checkedId
                // resolves to the button, and its child index is the page to show.
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                int id1 = group.indexOfChild(checkedRadioButton);
                vp_lesson_detail.setCurrentItem(group.indexOfChild(checkedRadioButton));
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
    }

    protected void setNewData(final ViewPagerSlide vPager_fenlei, List<BjyyBeanYewu3> data) {
        // Tab titles for the adapter, in the same order as the fragments.
        List<String> tabNames = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            tabNames.add(data.get(i).getName());
        }
        mFragmentList = new ArrayList<>();
        mFragmentList.clear();
        for (int i = 0; i < data.size(); i++) {
            String id = data.get(i).getId();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key", key);
            bundle.putSerializable("lessonDetail2", lessonDetail2);
            bundle.putString("id", data.get(i).getId());
            bundle.putString("name", data.get(i).getName());
            bundle.putInt("rvitem", 1);
            bundle.putInt("from", 1);
            bundle.putInt("title_vis", 0);
            bundle.putInt("bg_vis", 0);
            // Each page gets the lesson, the key, its tab id and name, and the same fixed display
            // flags.
            LessonF12 jingJiHuiFenLeiFragment1 = LessonF12.newInstance(bundle);
            mFragmentList.add(jingJiHuiFenLeiFragment1);
        }
        fenleiViewPagerAdapter1 = new SlbBaseFragmentViewPagerAdapterlan2(getChildFragmentManager(), getActivity(), tabNames, mFragmentList, 1);
        fenleiViewPagerAdapter1.clear(vPager_fenlei);
        // One offscreen page per tab keeps every tab's fragment alive: 4 tabs give a limit of 4;
        // ViewPager raises values under 1 to 1.
        vPager_fenlei.setOffscreenPageLimit(data.size());
        vPager_fenlei.setScroll(true);
        vPager_fenlei.setAdapter(fenleiViewPagerAdapter1);
        vPager_fenlei.setCurrentItem(current_pos);
        vPager_fenlei.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // current_pos and typekey follow the page, and set_vg_back checks the matching
                // button; the radio listener then asks for the page already shown, which ViewPager
                // ignores, so the two listeners do not loop.
                current_pos = i;
                typekey = data.get(current_pos).getId();
                set_vg_back(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    protected void set_vg_back(int i) {
        // Every tab is reset to normal weight with no drawables before the chosen one is marked.
        for (int i1 = 0; i1 < rg_lesson.getChildCount(); i1++) {
            RadioButton child = (RadioButton) rg_lesson.getChildAt(i1);
            child.setTypeface(Typeface.DEFAULT);
            child.setButtonDrawable(null);
            child.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }
        // i must be a valid child index; otherwise child is null.
        RadioButton child = (RadioButton) rg_lesson.getChildAt(i);
        int id = rg_lesson.indexOfChild(child);
        child.setTypeface(Typeface.DEFAULT_BOLD);
        child.setButtonDrawable(null);
        // The selected tab is bold and shows icon_qjdc96 as its bottom drawable.
        child.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.icon_qjdc96);

        // Checking only when unchecked avoids firing the group listener again for the tab already
        // selected.
        if (!child.isChecked()) {
            child.setChecked(true);
        }
    }

    /**
     * Results from the presenter are ignored here.
     */
    @Override
    public void OnFstudy2Success(Object object) {

    }

    @Override
    public void OnFstudy2Fail(String msg) {

    }

    @Override
    public void OnFstudy2Nodata(String msg) {

    }

    private void setupFragments(LessonDetail2 lessonDetail2, String key) {
        // Each entry of the factory array maps a container view id (key) to a fragment class
        // (value).
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        SparseArrayCompat<Class<? extends Fragment>> fragmentClazz = LessonFragmentFactory1.get();
        // Earlier copies are removed in their own transaction, committed at once, before the new
        // fragments are added.
        clear(getChildFragmentManager().beginTransaction(), getChildFragmentManager(), fragmentClazz);
        int size = fragmentClazz.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key", key);
            bundle.putSerializable("lessonDetail2", lessonDetail2);
            bundle.putInt("rvitem", 1);
            bundle.putInt("from", 1);
            bundle.putInt("title_vis", 0);
            bundle.putInt("bg_vis", 0);
            // Only the first factory fragment gets a "name" argument.
            if (i == 0) bundle.putString("name", "优惠券");
            Fragment fragment = FragmentHelper.newFragment(fragmentClazz.valueAt(i), bundle);
            // The tag is the fragment's class name, which clear uses to find it on the next call.
            ft.replace(fragmentClazz.keyAt(i), fragment, fragment.getClass().getName());
        }
        // Allowing state loss lets this commit go through after the activity has saved its state,
        // since it runs from a delayed post.
        ft.commitAllowingStateLoss();
    }

    public void clear(FragmentTransaction ft, FragmentManager fm, SparseArrayCompat<Class<? extends Fragment>> fragmentClazz) {
        for (int i = 0; i < fragmentClazz.size(); i++) {
            // The tag is taken from a throwaway instance of each class, matching the class-name
            // tag setupFragments uses; classes with no fragment found are skipped.
            String fragment_tag = FragmentHelper.newFragment(fragmentClazz.valueAt(i), null).getClass().getName();
            Fragment fragment = fm.findFragmentByTag(fragment_tag);
            if (fragment != null) {
                ft.remove(fragment);
            }
        }
        // Committed synchronously so the removals finish before setupFragments adds replacements.
        ft.commitNowAllowingStateLoss();
    }

}
