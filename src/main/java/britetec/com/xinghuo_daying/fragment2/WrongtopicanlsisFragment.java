/*
 * Shows a four-page ViewPager in which each page lists four options labelled A to D, with a page
 * counter, a collapsible audioscript panel and a right-side sliding menu attached to the host
 * activity. onCreateView inflates and binds the layout, then initData creates the pager adapter
 * and the menu. initListener runs after initData because its listeners use both of those. Page
 * selection decides whether the menu can be swiped open, and a drag handle moves the analysis
 * panel down within a limit that is measured after layout.
 */
package britetec.com.xinghuo_daying.fragment2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import britetec.com.xinghuo_daying.widget.slidingview.SlidingMenu;
import com.britetec.baselibrary.widget.NoScrollListView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.view.MyViewPager;

@SuppressLint("ValidFragment")
public class WrongtopicanlsisFragment extends BaseFragment {
    @InjectView(R.id.tv_headerinfo)
    TextView tvHeaderinfo;
    @InjectView(R.id.tv_article)
    TextView tvArticle;
    @InjectView(R.id.bt_drag)
    Button btDrag;
    @InjectView(R.id.ll_wrongtopicanalysis)
    AutoLinearLayout llWrongtopicanalysis;
    @InjectView(R.id.tv_indicate)
    TextView tvIndicate;
    @InjectView(R.id.ll_indicate)
    AutoLinearLayout llIndicate;
    @InjectView(R.id.vp_content)
    MyViewPager vpContent;
    @InjectView(R.id.andioscript_open)
    ImageView andioscriptOpen;
    @InjectView(R.id.rl_audioscript)
    AutoRelativeLayout rlAudioscript;
    @InjectView(R.id.audioscript_content)
    TextView audioscriptContent;
    @InjectView(R.id.andioscript_close)
    TextView andioscriptClose;
    @InjectView(R.id.ll_audioscript)
    AutoLinearLayout llAudioscript;
    @InjectView(R.id.fl_content)
    com.zhy.autolayout.AutoFrameLayout flContent;
    /**
     * Largest top margin, in pixels, the analysis panel may take while dragged. It stays 0 until
     * the first global layout sets it, so any drag before then is clamped to 0.
     */
    private int moveMaxHeight;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and kept in the view field, which initListener later uses to
        // reach the ViewTreeObserver.
        view = View.inflate(getContext(), R.layout.fragment_wrongtopicanlysis, null);
        ButterKnife.inject(this, view);
        btDrag.setVisibility(View.GONE);
        initData();
        initListener();
        return view;
    }

    private int vpCurrentItem;
    private VpAdapter vpAdapter;
    private LvAdapter lvAdapter;
    private SlidingMenu slidingMenu;
    private View view;
    private ViewTreeObserver observer;
    /**
     * Drag state: startY is the finger position at ACTION_DOWN, and changeY is the panel's running
     * top margin, held between 0 and moveMaxHeight.
     */
    float startY = 0;
    float moveY = 0;
    int changeY = 0;

    private void initData() {

        vpContent.setAdapter(vpAdapter = new VpAdapter());
        slidingMenu = new SlidingMenu(getContext());
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // Swiping the menu open starts disabled; onPageSelected changes this through
        // setSlidingMenuEnable.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.sliding_menu);

    }


    private void initListener() {
        // The fragment itself is the click listener, so both views are handled in onClick below.
        rlAudioscript.setOnClickListener(this);
        andioscriptClose.setOnClickListener(this);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vpCurrentItem = position + 1;
                // For page index 1 of 4 the counter reads "2/4". Only the last page (index 3)
                // passes false, which turns full-screen swiping on; every other page turns swiping
                // off.
                tvIndicate.setText((position + 1) + "/" + vpAdapter.getCount());
                if (position == vpAdapter.getCount() - 1) {
                    setSlidingMenuEnable(false);
                } else {
                    setSlidingMenuEnable(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        btDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // moveY is measured from the ACTION_DOWN point and is added to changeY on
                        // each move. Adding 0.5 before the int cast rounds positive sums, e.g. 100
                        // + 14.6 gives 115.
                        moveY = motionEvent.getY() - startY;
                        changeY = (int) (changeY + moveY + 0.5f);
                        AutoFrameLayout.LayoutParams params = new AutoFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Clamp to [0, moveMaxHeight], e.g. with a limit of 870 a sum of 900
                        // becomes 870 and -5 becomes 0. changeY is reset as well, so later moves
                        // build on the clamped value.
                        if (changeY < 0) {
                            params.topMargin = 0;
                            changeY = 0;
                        } else if (changeY > moveMaxHeight) {
                            params.topMargin = moveMaxHeight;
                            changeY = moveMaxHeight;
                        } else {
                            params.topMargin = changeY;
                        }
                        // A new full-size params object replaces the panel's params, so only
                        // topMargin moves the panel. Move events are consumed by returning true,
                        // while down and up events fall through to false.
                        llWrongtopicanalysis.setLayoutParams(params);
                        return true;
                }
                return false;
            }
        });


        observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Lowest position the analysis panel may be dragged to
                int height = flContent.getMeasuredHeight();
                int bt_height = btDrag.getMeasuredHeight();
                // Recomputed on every layout pass because the listener is never removed, e.g. a
                // 1000 px frame and a 100 px handle give 1000 - 100 - 30 = 870.
                moveMaxHeight = height - bt_height - 30;
            }
        });


    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_audioscript:
                // Toggles the audioscript panel and shows the open icon only while the panel is
                // hidden. A panel that is INVISIBLE matches neither branch and is left unchanged.
                if (llAudioscript.getVisibility() == View.GONE) {
                    llAudioscript.setVisibility(View.VISIBLE);
                    andioscriptOpen.setVisibility(View.GONE);
                } else if (llAudioscript.getVisibility() == View.VISIBLE) {
                    llAudioscript.setVisibility(View.GONE);
                    andioscriptOpen.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.andioscript_close:
                llAudioscript.setVisibility(View.GONE);
                andioscriptOpen.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the view injector's reset, so they must not be touched
        // after this call.
        ButterKnife.reset(this);
    }

    /**
     * true sets TOUCHMODE_NONE and false sets TOUCHMODE_FULLSCREEN on the menu's content.
     */
    public void setSlidingMenuEnable(boolean disabled) {
        if (disabled) {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        } else {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }
    }


    /**
     * Option labels for LvAdapter. Its four rows index into this array, so its row count must not
     * exceed the array's length.
     */
    private String[] items = {"A", "B", "C", "D"};

    /**
     * Serves a fixed four pages. Each page's root view also serves as its key object, which is why
     * isViewFromObject compares by identity.
     */
    public class VpAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(getContext(), R.layout.vp_item_wrongtopicanalysis, null);
            NoScrollListView lvOptions = (NoScrollListView) view.findViewById(R.id.lv_options);
            // Each new page replaces this field, so it refers to the adapter of the page created
            // most recently.
            lvAdapter = new LvAdapter();
            lvOptions.setAdapter(lvAdapter);
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public class LvAdapter extends MyBaseAdapter {


        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call and ignores the recycled view argument. Each row's
            // label is marked selected and takes its letter from items by position, e.g. position
            // 2 shows "C".
            view = View.inflate(getContext(), R.layout.lvitem_options_02, null);
            TextView tv_option = (TextView) view.findViewById(R.id.tv_option);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            tv_option.setSelected(true);
            tv_option.setText(items[position]);
            return view;
        }
    }
}
