/*
 * Runs the course home screen: a RecyclerView over a fixed three-entry NetClassHome list, with
 * banners and a paged course list filled in from presenter callbacks. Section tabs set the static
 * sectionCode, the adapter's course-type callbacks set courseType, and each change reloads the
 * list through the presenter. Pull-to-refresh reloads both banners and list. Load-more pages by
 * the number of courses already held, compared against the presenter's total. A "popupWindow_net"
 * EventBus event fetches a popup once per instance, and showPopup shows it only when its id
 * differs from the one kept in SpUtil.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_home;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.prinoro.aspect.Login;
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
import britetec.com.xinghuo_daying.databinding.FragmentNetclassBinding;
import britetec.com.xinghuo_daying.model.Banner;
import britetec.com.xinghuo_daying.model.NetClass;
import britetec.com.xinghuo_daying.model.NetClassHome;
import britetec.com.xinghuo_daying.model.giftpacks.PopupBean;
import britetec.com.xinghuo_daying.ui.netclass.netclass_home.adapter.NetClassHomeAdapter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.LogUtils;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.widget.CustomLoadMoreView;

/**
 * 网课Fragment
 */

public class NetClassFragment extends BaseFragment<NetClassHomePresenter, FragmentNetclassBinding>
        implements NetClassContract.View {
    /**
     * Mirrors the courses currently shown; its size is the offset for the next page and is
     * compared with mPresenter.total.
     */
    private List<NetClass> netClassList = new ArrayList<>();
    private List<Banner> bannerList = new ArrayList<>();
    private NetClassHomeAdapter mAdapter;
    private PopupWindow popupWindow;
    /**
     * Static, so the chosen section outlives this instance; the code handles "1", "2" and "3", one
     * per tab.
     */
    public static String sectionCode = "1";
    /**
     * Static like sectionCode; sensorsSection reads "0" as 全部, "1" as 系统课 and any other value as
     * 公开课.
     */
    public static String courseType = "0";
    /**
     * When true, the next refresh() recolours the tabs to match sectionCode and then resets this
     * flag to false.
     */
    public static Boolean fromMsg = false;
    private LinearLayoutManager mManager;
    private PopupBean popupBean;
    /**
     * Makes the popup request happen only on the first "popupWindow_net" event this instance
     * receives.
     */
    private Boolean isFirst = true;
    /**
     * Built by formatData; entry 0 receives the banner list in lunboResponse.
     */
    private List<NetClassHome> netClassHomeList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_netclass;
    }

    @Override
    public void initView() {
        mViewBinding.tvTitle.setText("课程");

        // Must run before the adapter is built, because the adapter is handed netClassHomeList.
        formatData();
        mAdapter = new NetClassHomeAdapter(netClassHomeList);
        mManager = new LinearLayoutManager(mContext);
        mViewBinding.srlNetClassHome.setColorSchemeResources(R.color.colorAccent);
        mViewBinding.rcvNetClassHome.setLayoutManager(mManager);
        mViewBinding.rcvNetClassHome.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // initEvent sets listeners on mAdapter, so it has to follow the adapter's creation.
        initEvent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach this fragment for its whole
        // created lifetime.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event){
        // Other string events are ignored. Any popup that is showing is dismissed on every such
        // event, not only the first.
        if (event.equals("popupWindow_net")){
            if (isFirst){
                mPresenter.loadPopup(5);//网课
                isFirst = false;
            }
            if (popupWindow!=null&&popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads the list from offset 0 with DEFAULT, and reloads the banners, using
        // the kept sectionCode and courseType.
        refresh();
        super.onResume();
    }

    private void formatData() {
        netClassHomeList = new ArrayList<>();
        // Three entries with types 0, 1 and 2; only index 0 is touched later, when banners arrive.
        NetClassHome HomeBean1 = new NetClassHome(0);
        NetClassHome HomeBean2 = new NetClassHome(1);
        NetClassHome HomeBean3 = new NetClassHome(2);

        netClassHomeList.add(HomeBean1);
        netClassHomeList.add(HomeBean2);
        netClassHomeList.add(HomeBean3);
    }

    /**
     * 神策统计
     */
    private void sensorsLevel(String to) {
        try {
            // The stored section code is turned into a string by concatenating it with "".
            JSONObject json = new JSONObject();
            json.put("from", SpUtil.getSectionCode() + "");
            json.put("to", to);
            SensorsUtils.sensorsTrack("levelChange", json);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsLevel: " + e.toString());
        }
    }

    private void initEvent() {
        // The title-bar click goes through go(), which carries the @Login annotation.
        mViewBinding.setClick(v->{
            go();
        });
        mViewBinding.setCet4Click(v->{
            // Each tab follows the same steps: store its code, log the click, highlight its own
            // label with "#17c8ce", dim the other two with "#99000000", and reload with the
            // current courseType.
            sectionCode = "1";
            sensorsSection("四级");
            mViewBinding.tvCet4.setTextColor(Color.parseColor("#17c8ce"));
            mViewBinding.tvCet6.setTextColor(Color.parseColor("#99000000"));
            mViewBinding.tvPe.setTextColor(Color.parseColor("#99000000"));
            refresh();
        });
        mViewBinding.setCet6Click(v->{
            sectionCode = "2";
            sensorsSection("六级");
            mViewBinding.tvCet6.setTextColor(Color.parseColor("#17c8ce"));
            mViewBinding.tvCet4.setTextColor(Color.parseColor("#99000000"));
            mViewBinding.tvPe.setTextColor(Color.parseColor("#99000000"));
            refresh();
        });
        mViewBinding.setPeClick(v->{
            sectionCode = "3";
            sensorsSection("考研");
            mViewBinding.tvPe.setTextColor(Color.parseColor("#17c8ce"));
            mViewBinding.tvCet6.setTextColor(Color.parseColor("#99000000"));
            mViewBinding.tvCet4.setTextColor(Color.parseColor("#99000000"));
            refresh();
        });

        // All three course-type callbacks do the same work: store the type, log it, and reload
        // from offset 0 with DEFAULT. onLoadMore is left empty because paging goes through
        // setOnLoadMoreListener below.
        mAdapter.setListener(new NetClassHomeAdapter.OnChildClickListener() {

            @Override
            public void onLoadMore() {

            }

            @Override
            public void allClick(String type) {
                courseType = type;

                sensorsSection();

                mPresenter.loadNetClassListData(mPresenter.DEFAULT,0,sectionCode,courseType);
            }

            @Override
            public void publicClassClick(String type) {
                courseType = type;

                sensorsSection();

                mPresenter.loadNetClassListData(mPresenter.DEFAULT,0,sectionCode,courseType);
            }

            @Override
            public void systemClassClick(String type) {
                courseType = type;

                sensorsSection();

                mPresenter.loadNetClassListData(mPresenter.DEFAULT,0,sectionCode,courseType);
            }
        });
        // Both requests use RELOAD. The spinner stops in dataResponse, in lunboResponse (only for
        // a non-empty banner list), or in onError.
        mViewBinding.srlNetClassHome.setOnRefreshListener(() -> {
            mPresenter.loadBannerData(mPresenter.RELOAD, sectionCode);
            mPresenter.loadNetClassListData(mPresenter.RELOAD, 0, sectionCode, courseType);
        });
        mAdapter.setOnLoadMoreListener(() ->
                        mViewBinding.rcvNetClassHome.postDelayed(
                                () -> {
                                    // The check runs after a 1000 ms delay. For example, with 20
                                    // courses held and total 45, the next page is requested from
                                    // offset 20. Once size reaches total, loading ends. total
                                    // holds whatever the last list response set.
                                    if (netClassList.size() < mPresenter.total) {
                                        mPresenter.loadNetClassListData(mPresenter.MORE,netClassList.size(), sectionCode, courseType);
                                    } else {
                                        mAdapter.loadMoreEnd();
                                    }
                                }, 1000), mViewBinding.rcvNetClassHome);

    }

    @Login
    private void go() {
        TRouter.go("netClass");
    }

    private void refresh() {
        // Both requests use DEFAULT, so the list replaces the current one rather than appending.
        mPresenter.loadNetClassListData(mPresenter.DEFAULT,0,sectionCode,courseType);
        mPresenter.loadBannerData(mPresenter.DEFAULT, sectionCode);
        // A sectionCode outside "1" to "3" leaves the colours as they are, but the flag is still
        // cleared.
        if (fromMsg){
            switch (sectionCode){
                case "1":
                    mViewBinding.tvCet4.setTextColor(Color.parseColor("#17c8ce"));
                    mViewBinding.tvCet6.setTextColor(Color.parseColor("#99000000"));
                    mViewBinding.tvPe.setTextColor(Color.parseColor("#99000000"));
                    break;
                case "2":
                    mViewBinding.tvCet4.setTextColor(Color.parseColor("#99000000"));
                    mViewBinding.tvCet6.setTextColor(Color.parseColor("#17c8ce"));
                    mViewBinding.tvPe.setTextColor(Color.parseColor("#99000000"));
                    break;
                case "3":
                    mViewBinding.tvCet4.setTextColor(Color.parseColor("#99000000"));
                    mViewBinding.tvCet6.setTextColor(Color.parseColor("#99000000"));
                    mViewBinding.tvPe.setTextColor(Color.parseColor("#17c8ce"));
                    break;
            }
            fromMsg = false;
        }


    }

    @Override
    public void lunboResponse(int type, List<Banner> data) {
        // A null or empty banner list keeps the old banners and does not stop the refresh spinner
        // here.
        if (data != null) {
            if (data.size() > 0) {
                bannerList.clear();
                bannerList.addAll(data);

                // Banners are stored on entry 0, and only that row is redrawn.
                netClassHomeList.get(0).setBannerList(bannerList);
                mAdapter.notifyItemChanged(0);

                onDataResponse();

            }
        }
    }

    @Override
    public void dataResponse(int type, List<NetClass> dataList) {
        // MORE appends to both netClassList and the adapter. DEFAULT and RELOAD replace the list.
        // For example, 20 held plus a 10-item MORE page gives 20 + 10 = 30, the offset for the
        // next page.
        if (type == mPresenter.MORE) {
            netClassList.addAll(dataList);
            mAdapter.addNewClass(dataList);
            mAdapter.loadMoreComplete();
        } else {
            netClassList.clear();
            netClassList.addAll(dataList);

            mAdapter.setNewClass(dataList);
            onDataResponse();
            // Resets the adapter to the same three entries, so every row is redrawn with the new
            // courses.
            mAdapter.setNewData(netClassHomeList);
        }
    }


    @Override
    public void onError(int type, String msg) {
        LogUtils.e(msg);
        // The error type is not read here. Whichever of the spinner and load-more is active gets
        // stopped, so neither stays spinning.
        if (mViewBinding.srlNetClassHome.isRefreshing()) {
            mViewBinding.srlNetClassHome.setRefreshing(false);
        }
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    private void onDataResponse() {
        if (mViewBinding.srlNetClassHome.isRefreshing()) {
            mViewBinding.srlNetClassHome.setRefreshing(false);
        }
    }


    @Override
    public void showPopup(PopupBean popupBean) {
        this.popupBean = popupBean;
        // The popup is shown only when its id differs from the stored one. The new id is stored
        // right after showing, so a given popup id appears once until a different id arrives.
        String id = SpUtil.getNetclass();
        if (popupBean!=null){
            if (!id.equals(popupBean.getId())){
                initPopWindow();
                SpUtil.putNetclass(popupBean.getId());
            }
        }

    }

    /***
     * 加载弹窗
     */
    public void initPopWindow() {
        // Inflated with no parent and shown centred over this fragment's root view. The background
        // drawable, together with outside-touchable and focusable, lets touches outside close the
        // window.
        View popupWindow_view = getActivity().getLayoutInflater().inflate(R.layout.ppw_popup,null);
        final SimpleDraweeView iv_popup =  popupWindow_view.findViewById(R.id.iv_ppw_popup);
        final ImageView iv_close =  popupWindow_view.findViewById(R.id.iv_ppw_close);
        popupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        View rootview = mViewBinding.getRoot();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootview, Gravity.CENTER,0,0);
        // The image is set from popupBean's img after the window is already showing. popupBean is
        // the one kept by showPopup.
        iv_popup.setImageURI(popupBean.getImg());
        iv_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupClick(iv_popup);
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
     * Handles taps on either popup view, telling them apart by view id.
     */
    public void popupClick(View v) {
        switch (v.getId()){
            case R.id.iv_ppw_close:
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;
            case R.id.iv_ppw_popup:
                // "2" opens a web view with the popup's title and url. "3" to "10" post string
                // events for other screens, and "7" and "8" share one event. Any other value does
                // nothing, but the popup is still dismissed.
                switch (popupBean.getJumpType()){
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
                    default:
                        break;
                }
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is closed whenever the fragment pauses, so it is not left over another screen.
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 神策统计
     */
    private void sensorsSection(String name) {
        try {
            JSONObject json = new JSONObject();
            // The tab label is sent as both sectionName and sectionSecondLevel.
            json.put("sectionName", name);
            json.put("sectionFirstLevel", "网课");
            json.put("sectionSecondLevel", name);
            SensorsUtils.sensorsTrack("sectionClick", json);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }
    }

    /**
     * 神策统计
     */
    private void sensorsSection() {
        try {
            JSONObject json = new JSONObject();
            // A sectionCode outside "1" to "3" leaves sectionSecondLevel out of the event.
            switch (sectionCode){
                case "1":
            json.put("sectionSecondLevel", "四级");
                    break;
                case "2":
                    json.put("sectionSecondLevel", "六级");
                    break;
                case "3":
                    json.put("sectionSecondLevel", "考研");
                    break;
            }
            // For example, courseType "2" fails both checks and maps to 公开课. The same mapping
            // fills sectionThirdLevel.
            json.put("sectionName", courseType.equals("0")?"全部":courseType.equals("1")?"系统课":"公开课");
            json.put("sectionFirstLevel", "网课");
            json.put("sectionThirdLevel", courseType.equals("0")?"全部":courseType.equals("1")?"系统课":"公开课");

            SensorsUtils.sensorsTrack("sectionClick", json);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }
    }


}
