/*
 * First-launch pager of three full-screen images. A button bound to showBtn appears on the last
 * page. Pressing it, or swiping past the last page, calls goPass, which sends logged-in users to
 * main and others to the level picker, then finishes.
 */
package britetec.com.xinghuo_daying.ui.start;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWelcomeBinding;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class WelcomeActivity extends DataBindingActivity<ActivityWelcomeBinding> {
    /**
     * The page count comes from this array's length.
     */
    private int[] images = {R.drawable.sp_1, R.drawable.sp_2, R.drawable.sp_3};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        mViewBinding.setShowBtn(showBtn);
        mViewBinding.vpWelcome.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((ImageView) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView added to the container; destroyItem removes it
                // again.
                ImageView view = new ImageView(mContext);
                view.setImageResource(images[position]);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        initEvent();
    }

    private void initEvent() {
        mViewBinding.vpWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Stays true while a drag has not turned into a settle.
            boolean flag = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0, 1 and 2 are the ViewPager idle, dragging and settling states. A drag on the
                // last page that ends without settling reaches idle with flag still set and calls
                // goPass. A swipe onto the last page settles first, which clears flag, so the user
                // stays on it.
                switch (state) {

                    case 0:
                        if (flag && mViewBinding.vpWelcome.getCurrentItem() == (images.length - 1)) {
                            goPass(null);
                        }
                        break;
                    case 1:
                        flag = true;
                        break;
                    case 2:
                        flag = false;
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the three pages, so the button shows only there.
                if (position == 2) {
                    showBtn.set(true);

                } else {
                    showBtn.set(false);

                }
            }
        });
    }

    /**
     * Declared below initView, but field initializers run before any method, so it is non-null
     * when initView binds it.
     */
    public ObservableBoolean showBtn = new ObservableBoolean(false);

    @Override
    public void initData() {

    }

    public void goPass(View view) {
        // Logged-in users skip the level picker.
        if (SpUtil.isLogin()) {
            TRouter.go("main");

        } else {
            TRouter.go("choose_level");
        }
        finish();
    }
}
