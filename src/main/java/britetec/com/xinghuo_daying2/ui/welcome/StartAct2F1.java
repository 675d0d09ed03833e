/*
 * Shows a full-screen choice popup of five fixed options and wires two user-info presenters whose
 * results lead into the main screen. `initData` creates both presenters, then builds and shows the
 * popup. When `presenter1` reports success it asks `presenter2` for data. `presenter2`'s success
 * either saves the returned user info, sets the analytics nickname and starts the main screen, or,
 * on null data, saves a user info holding only the stored option's name. Picking an option in the
 * popup stores it under the same key the null-data fallback reads, opens the main screen and
 * finishes the host activity.
 */
package britetec.com.xinghuo_daying2.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.example.libxhnet.SpUtil;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Fuserinfo1Presenter;
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter;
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

import org.json.JSONObject;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.welcome.widgets.StartAct2PopupView;

public class StartAct2F1 extends LifeV4Fragment<BasePresenter> {
    private BasePopupView popupView1;
    private String tablayoutId;
    @Override
    public void onDestroy() {
        // Each part is checked for null because `onDestroy` can run without `initData` having
        // built the popup or presenters; releasing them before `super.onDestroy()` detaches their
        // callbacks while the fragment still exists.
        if (popupView1 != null) {
            popupView1.destroy();
        }
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        if (presenter2 != null) {
            presenter2.onDestory();
        }
        super.onDestroy();
    }

    /**
     * A null bundle leaves the arguments unset, so `initData` skips reading them and `tablayoutId`
     * stays null.
     */
    public static StartAct2F1 getInstance(Bundle bundle) {
        StartAct2F1 fragement = new StartAct2F1();
        if(bundle!=null){
            fragement.setArguments(bundle);
        }
        return fragement;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_startact2;
    }


    @Override
    public void configView(View view) {
        super.configView(view);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    private Fuserinfo1Presenter presenter1;
    private Fuserinfo2Presenter presenter2;


    @Override
    public void initData() {
        super.initData();
        Bundle argument = getArguments();
        if (argument != null) {
            tablayoutId = argument.getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }

        // Both presenters are built before either callback is registered, because `presenter1`'s
        // success handler calls `presenter2`.
        presenter1 = new Fuserinfo1Presenter();
        presenter2 = new Fuserinfo2Presenter();
        presenter1.onCreate(new Fuserinfo1View() {
            @Override
            public void OnFuserinfo1Success(Object data) {
                // Chains the calls: `presenter2` is only asked for data after `presenter1` reports
                // success; failure and no-data results end the chain silently.
                presenter2.get("", 1);
            }

            @Override
            public void OnFuserinfo1Fail(String s) {

            }

            @Override
            public void OnFuserinfo1Nodata(String s) {

            }

            @Override
            public String getIdentifier() {
                // The identifier is the calling thread's running time in milliseconds from
                // `SystemClock.currentThreadTimeMillis()`, turned into a string.
                return "" + SystemClock.currentThreadTimeMillis();
            }
        });
        presenter2.onCreate(new Fuserinfo2View() {
            @Override
            public void OnFuserinfo2Success(Object data, int actiontype) {
                // With null data the main screen is not started; the fallback only saves a user
                // info whose grade name comes from the option stored under "选择学段bean", and nothing
                // is saved if none was stored.
                if (data == null) {
                    BjyyBeanYewu3 bjapp = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3.class);
                    if (bjapp != null) {
                        // fall back to a user info carrying only the stored grade
                        UserInfo userInfo00 = new UserInfo();
                        userInfo00.setGradename(bjapp.getName());
                        SpUtil.INSTANCE.setUserInfo(userInfo00);
                    }
                } else {
                    // Non-null data is cast to `UserInfo` before the try block, so data of another
                    // type throws here rather than being swallowed.
                    SpUtil.INSTANCE.setUserInfo((UserInfo) data);
                    // Any exception while building or sending the analytics profile is caught and
                    // ignored, so navigation below still runs.
                    try {
                        JSONObject profile = new JSONObject();
                        UserInfo info = (UserInfo) data;
                        profile.put("user_nickname", info.getName());
                        SensorsDataAPI.sharedInstance().profileSet(profile);
                    } catch (Exception e) {
                    }
                    // The main screen is opened by an implicit intent whose action is the app
                    // package name plus ".hs.act.MainActivityXH"; unlike the popup's selection
                    // path, the host activity is not finished here.
                    requireActivity().startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH"));
                }
            }

            @Override
            public void OnFuserinfo2Fail(String s) {
            }

            @Override
            public void OnFuserinfo2Nodata(String s) {

            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
        // On the first call `popupView1` is still null, so a popup is always built; on a later
        // call a visible popup is dismissed and the method returns without showing a new one.
        if (popupView1 != null) {
            if (popupView1.isShow()) {
                popupView1.dismiss();
                return;
            }
        }
        // The fifth constructor argument is true only for the first entry.
        List<BjyyBeanYewu3> list = new ArrayList<>();
        list.add(new BjyyBeanYewu3("532648787350438272", "", "四级", "", true));
        list.add(new BjyyBeanYewu3("532648976328999296", "", "六级", "", false));
        list.add(new BjyyBeanYewu3("532649680703635840", "", "考研", "", false));
        list.add(new BjyyBeanYewu3("532649491725076608", "", "专四", "", false));
        list.add(new BjyyBeanYewu3("532649586214355328", "", "专八", "", false));


        // View mode with back-press dismissal but no outside-touch dismissal, no animation and no
        // shadow background; the user leaves it either with the back key or the confirm button.
        this.popupView1 = new XPopup.Builder(getContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))

                .autoOpenSoftInput(false)
                .asCustom(new StartAct2PopupView(requireActivity(), list, new StartAct2PopupView.OnCallBack() {
                    @Override
                    public void selectItem(int pos, BjyyBeanYewu3 data) {
                        // The chosen bean is stored as JSON under the key that both the null-data
                        // fallback above and the popup's `onCreate` read back, so the choice is
                        // preselected next time.
                        MmkvUtils.getInstance().set_common_json2("选择学段bean", data);
                        requireActivity().startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH"));
                        // The host activity is finished after starting the main screen, so back
                        // navigation does not return to this welcome screen.
                        requireActivity().finish();
                    }
                }, "进入APP"));
        popupView1.show();
    }

}
