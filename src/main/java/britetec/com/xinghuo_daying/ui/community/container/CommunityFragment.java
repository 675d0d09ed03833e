/*
 * Hosts the community screen: a view pager with a news list and an invitation list, tabs linked to
 * it, and a one-off promotional popup. An event-bus string "popupWindow_com" makes the presenter
 * fetch popup data, once per fragment instance. The presenter calls back showPopup, which builds
 * and shows the window only if the popup id differs from the one saved in SpUtil. Tapping the
 * popup image routes by jump type, either opening a web page or posting a tab-switch string on the
 * event bus, and then closes the window. Page selections are reported to SensorsUtils as
 * section-click events.
 */
package britetec.com.xinghuo_daying.ui.community.container;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.databinding.FragmentCommunityBinding;
import britetec.com.xinghuo_daying.model.giftpacks.PopupBean;
import britetec.com.xinghuo_daying.ui.community.container.adapter.CommunityPagerAdapter;
import britetec.com.xinghuo_daying.ui.community.invitation.list.InvitationListFragment;
import britetec.com.xinghuo_daying.ui.community.news.list.NewsListFragment;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class CommunityFragment extends BaseFragment<CommunityFrePresenter, FragmentCommunityBinding> implements CommunityContract.View{

    /**
     * Pages in tab order: index 0 is the news list and index 1 the invitation list, which the
     * adapter's two titles and sensorsSection both assume.
     */
    private List<Fragment> mFragments;
    /**
     * Null until the first popup is built, and reassigned each time initPopWindow runs.
     */
    private PopupWindow popupWindow;
    /**
     * Last bean passed to showPopup, read by initPopWindow and popupClick; it may be null if the
     * request returns none.
     */
    private PopupBean popupBean;
    /**
     * Guards loadPopup so the popup request is sent only on the first matching event.
     */
    private Boolean isFirst = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh receives events for the whole
        // fragment lifetime, not just while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        initFragments();
        mViewBinding.vpCommunityContent.setCurrentItem(2);
        mViewBinding.vpCommunityContent.setAdapter(
                new CommunityPagerAdapter(getChildFragmentManager(), this.mFragments));
        // Tab labels come from the adapter's getPageTitle.
        mViewBinding.tlCommunityOption.setupWithViewPager(mViewBinding.vpCommunityContent);
        //使用databinding自定义onClick
        mViewBinding.setCommunity(this);

        mViewBinding.vpCommunityContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Position 0 reports the first tab title and any other position the second; for
                // example, selecting position 1 tracks the invitation section.
                sensorsSection(i==0?"资讯":"活动");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String tag) {
        // Any other string posted on the bus is ignored here.
        if (tag.equals("popupWindow_com")) {
            if (isFirst) {
                mPresenter.loadPopup(2);
                isFirst = false;
            }
            // A repeated event also closes a popup that is already on screen.
            if(popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }
    }


    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(new NewsListFragment());
        mFragments.add(new InvitationListFragment());
    }

    public void toMyCommunity(){
        TRouter.go("community");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void onError(int code, String msg) {

    }

    /**
     * Expects popupBean to be non-null; showPopup only calls it after checking.
     */
    public void initPopWindow(){
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.ppw_popup, null);
        SimpleDraweeView iv = (SimpleDraweeView) contentView.findViewById(R.id.iv_ppw_popup);
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_ppw_close);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = mViewBinding.getRoot();
        // A background drawable, together with the outside-touchable and focusable flags, lets
        // outside touches and the back key dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        iv.setImageURI(popupBean.getImg());
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupClick(iv);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupClick(iv_close);
            }
        });
    }

    /**
     * Dispatches on the clicked view id. Image taps route by the bean's jump type string: "2"
     * opens the web view with the bean's title and url, "3" to "10" post a navigation tag on the
     * event bus ("7" and "8" share one), and any other value just closes the window.
     */
    void popupClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ppw_popup:
                switch (popupBean.getJumpType()) {
                    case "2":
                        TRouter.go("progress_web_view", Ext.EXT.create()
                                .append("title", popupBean.getTitle())
                                .put("url", popupBean.getUrl()));
                        break;
                    case "3":
                        EventBus.getDefault().post("home");
                        break;
                    case "4":
                        EventBus.getDefault().post("netclass-4");
                        break;
                    case "5":
                        EventBus.getDefault().post("netclass-5");
                        break;
                    case "6":
                        EventBus.getDefault().post("netclass-6");
                        break;
                    case "7":
                    case "8":
                        EventBus.getDefault().post("commuity");
                        break;
                    case "9":
                        EventBus.getDefault().post("book");
                        break;
                    case "10":
                        EventBus.getDefault().post("mine");
                        break;
                }
                // Runs for every jump type, including values that match no case.
                popupWindow.dismiss();
                break;
            case R.id.iv_ppw_close:
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;
        }
    }
    @Override
    public void showPopup(PopupBean bean) {
        // Stored before the null check, so a null bean replaces the previous one.
        popupBean = bean;
        String id = SpUtil.getCommunity();
        // Each popup id is shown at most once: if SpUtil already holds the id just received,
        // nothing is shown, while a new id shows the window and then replaces the saved id.
        if (popupBean != null && !id.equals(bean.getId())) {
            initPopWindow();
            SpUtil.putCommunity(popupBean.getId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the popup, and it is not reopened on resume, since refresh
        // only fetches once.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void sensorsSection(String name){
        // A JSONException is only logged, so a tracking failure never reaches the page listener.
        try {
            JSONObject properties = new JSONObject();
            // The section name is sent both as the section and as the second level, under a fixed
            // first level.
            properties.put("sectionName", name);
            properties.put("sectionFirstLevel", "社区");
            properties.put("sectionSecondLevel", name);
            SensorsUtils.sensorsTrack("sectionClick", properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: "+e.toString());
        }
    }
}
