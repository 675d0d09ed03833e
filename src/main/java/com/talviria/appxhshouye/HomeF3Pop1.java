/*
 * Loads the grade options stored under "english_grade", shows them in a popup and saves the user's
 * choice. Guests have the choice saved to MMKV at once, and events are posted. Logged-in users
 * have the grade id sent through presenter2, whose success makes presenter3 reload user info; only
 * then are the choice and user info stored and the events posted. pop_data1 and pop_data_w are set
 * when an item is picked and read later in presenter3's callback, so that callback depends on a
 * pick having happened first.
 */
package com.talviria.appxhshouye;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talviria.appxhshouye.view.PopIndex1View;
import com.example.libxhnet.EventMsg;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.SpUtil;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3List1;
import com.example.libxhnet.newapi.ibean.FtkBean2;
import com.example.libxhnet.newapi.ipresenter.FPopIndex1Presenter;
import com.example.libxhnet.newapi.ipresenter.Fuserinfo1Presenter;
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter;
import com.example.libxhnet.newapi.iview.FPopIndex1View;
import com.example.libxhnet.newapi.iview.Fuserinfo1View;
import com.example.libxhnet.newapi.iview.Fuserinfo2View;
import com.example.libxhnet.oldapi.bean.UserInfo;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomeF3Pop1 extends LifeV4Fragment<BasePresenter> {
    /**
     * Read from the arguments in initData and only logged.
     */
    private String tablayoutId;

    /**
     * The one grade popup; set_pop checks it so a showing popup is not stacked, and onDestroy
     * destroys it.
     */
    private BasePopupView popupView1;

    @Override
    public void onDestroy() {
        // The popup and all three presenters are released before the base teardown.
        if (popupView1!=null) {
            popupView1.destroy();
        }
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
        if (presenter3 != null) {
            presenter3.onDestory();
        }
        super.onDestroy();
    }


    public static HomeF3Pop1 getInstance(Bundle args) {
        HomeF3Pop1 fragment = new HomeF3Pop1();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }


    @Override
    public BasePresenter getPresenter() {
        // Returns a plain presenter bound to this fragment; the real requests go through the three
        // dedicated presenters.
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return com.example.appxhindex1.R.layout.pop_f1;
    }

    @Override
    public void configView(View view) {
        super.configView(view);

    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
        // Created before the request so the success callback can add to it.
        mNavigationList = new ArrayList<>();
        presenter1 = new FPopIndex1Presenter();
        FPopIndex1View FPopIndex1View = new FPopIndex1View() {
            @Override
            public void OnFPopIndex1Success(Object data) {
                List<FtkBean2> list= (List<FtkBean2>) data;
                for (int i = 0; i < list.size(); i++) {
                    // Each option becomes an unselected entry whose id is passed both first and
                    // third, with its name in between.
                    mNavigationList.add(new BjyyBeanYewu3(list.get(i).getId(), list.get(i).getName()
                            , list.get(i).getId(),false));
                }
                if (data != null) {
                    set_pop(mNavigationList);

                }
            }

            @Override
            public void OnFPopIndex1Fail(String msg) {
            }

            @Override
            public void OnFPopIndex1Nodata(String msg) {
            }

            @Override
            public String getIdentifier() {
                return "";
            }
        };
        presenter1.onCreate(FPopIndex1View);
        presenter1.get("english_grade");



        // Its success does no saving itself; it only triggers presenter3 to fetch user info again,
        // and its failure stops the flow silently.
        presenter2 = new Fuserinfo1Presenter();
        Fuserinfo1View Fuserinfo1View1 = new Fuserinfo1View() {
            @Override
            public void OnFuserinfo1Success(Object data) {
                presenter3.get("", 1);
            }

            @Override
            public String getIdentifier() {
                return SystemClock.currentThreadTimeMillis() + "";
            }

            @Override
            public void OnFuserinfo1Fail(String msg) {
            }

            @Override
            public void OnFuserinfo1Nodata(String msg) {
            }
        };
        presenter2.onCreate(Fuserinfo1View1);


        presenter3 = new Fuserinfo2Presenter();
        Fuserinfo2View Fuserinfo2View1 = new Fuserinfo2View() {
            @Override
            public void OnFuserinfo2Success(Object data, int code) {
                if (data == null) {
                    // With no user info returned, the stored grade choice is the fallback, and a
                    // UserInfo holding only its name is saved; no events are posted in this case.
                    BjyyBeanYewu3 bjyyBeanYewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3.class);
                    if (bjyyBeanYewu3 != null) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setGradename(bjyyBeanYewu3.getName());
                        SpUtil.INSTANCE.setUserInfo(userInfo);
                    }
                } else {
                    UserInfo userInfo = (UserInfo) data;
                    // Combines the server's grade with the name picked in the popup, which comes
                    // from pop_data_w set in selectItem.
                    BjyyBeanYewu3 bean = new BjyyBeanYewu3(userInfo.getGrade(), "", pop_data_w.getName(), userInfo.getGrade(), false);

                    // The same two keys as the guest branch are written, so readers find the same
                    // shape either way.
                    MmkvUtils.getInstance().set_common_json2("选择学段bean", bean);
                    MmkvUtils.getInstance().set_common_json2("单选择学段bean",new BjyyBeanYewu3List1(pop_data1));
                    SpUtil.INSTANCE.setUserInfo(userInfo);

                    // A failing analytics call is swallowed so the events below still go out.
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("user_nickname", ((UserInfo) data).getName());
                        SensorsDataAPI.sharedInstance().profileSet(properties);
                    } catch (Exception e) {
                    }
                    EventBus.getDefault().post(new EventMsg2("HomeF3Pop1","10086"));




                    // With pos1 unset the default "11" applies, giving 99811; "44" gives 99844;
                    // any other value sends no HomeF3Pop2 message.
                    if("11".equals(MmkvUtils.getInstance().get_common("pos1","11"))){
                        EventBus.getDefault().post(new EventMsg2("HomeF3Pop2","99811"));
                    }
                    if("44".equals(MmkvUtils.getInstance().get_common("pos1","11"))){
                        EventBus.getDefault().post(new EventMsg2("HomeF3Pop2","99844"));
                    }

                    // The refresh event is posted last, after the stores are up to date.
                    EventBus.getDefault().post(new EventMsg("onRefresh", 114));
                }
            }

            @Override
            public void OnFuserinfo2Fail(String msg) {
            }

            @Override
            public void OnFuserinfo2Nodata(String msg) {
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        };
        presenter3.onCreate(Fuserinfo2View1);

    }

    /**
     * Fetches the grade options once in initData.
     */
    private FPopIndex1Presenter presenter1;

    private void set_pop(List<BjyyBeanYewu3> mNavigationList) {
        // A popup that is still showing is kept; otherwise a new one replaces the old reference.
        if (popupView1 != null&&popupView1.isShow()) {
            return;
        }
        // Only the back key closes it: touches outside are ignored, and there is no animation or
        // shadow.
        popupView1 = new XPopup.Builder(getContext())
                .isViewMode(true)
                .dismissOnBackPressed(true).isRequestFocus(false)
                .isClickThrough(false)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), com.example.appxhindex1.R.color.color_white))
                .autoOpenSoftInput(false)
                .asCustom(new PopIndex1View(requireActivity(), mNavigationList, new PopIndex1View.OnCallBack() {
                    @Override
                    public void selectItem(List<BjyyBeanYewu3> pop_data1, BjyyBeanYewu3 pop_data_w) {
                       // 多选，选择好了点击了学段
                        HomeF3Pop1.this.pop_data1 = pop_data1;
                        HomeF3Pop1.this.pop_data_w = pop_data_w;
                        // Logged-in users are saved only after both server calls succeed; guests
                        // are saved right away.
                        if (SpUtil.INSTANCE.isLogin()) {
                            presenter2.get(pop_data_w.getId());
                        }
                        else {
                            MmkvUtils.getInstance().set_common_json2("选择学段bean", pop_data_w);
                            MmkvUtils.getInstance().set_common_json2("单选择学段bean",new BjyyBeanYewu3List1(pop_data1));
                            EventBus.getDefault().post(new EventMsg2("HomeF3Pop1","10086"));
                            // Guests get 9980 for HomeF3Pop2 instead of the pos1-based codes.
                            EventBus.getDefault().post(new EventMsg2("HomeF3Pop2","9980"));
                            EventBus.getDefault().post(new EventMsg("onRefresh", 114));

                        }

                    }
                }))
                .show();
    }

    // 多选
    private List<BjyyBeanYewu3> pop_data1;
    /**
     * Latest single choice, kept with the multi-select list above for use in presenter3's
     * callback.
     */
    private BjyyBeanYewu3 pop_data_w;
    private List<BjyyBeanYewu3> mNavigationList;


    /**
     * presenter2 sends the chosen grade, and presenter3 reloads user info after it succeeds.
     */
    private Fuserinfo1Presenter presenter2;
    private Fuserinfo2Presenter presenter3;
}
