/*
 * Startup fragment that asks the user to pick a study level and handles the user info result.
 * initData reads an optional tablayoutId argument and wires two presenters so that a successful
 * first request chains into the second. It then shows a popup that lists five fixed levels. The
 * chosen level is saved in MMKV under KEY_XXD. The second request's success handler either stores
 * the returned UserInfo or, when there is no response, rebuilds one from that saved level.
 */
package britetec.com.xinghuo_daying.ui;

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
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

public class StartAct2F1 extends LifeV4Fragment<BasePresenter> {
    /**
     * Releases the popup and calls onDestory on both presenters before the base cleanup. Each one
     * is null-checked because initData may not have run.
     */
    @Override
    public void onDestroy() {
        if(popupView1 !=null){
            popupView1.destroy();
        }
        if(presenter1!=null) {
            presenter1.onDestory();
        }
        if(presenter2!=null) {
            presenter2.onDestory();
        }
        super.onDestroy();
    }

    private Fuserinfo1Presenter presenter1;
    private Fuserinfo2Presenter presenter2;

    /**
     * Factory method. A null bundle leaves the arguments unset, so initData skips reading
     * tablayoutId.
     */
    public static StartAct2F1 getInstance(Bundle bundle) {
        StartAct2F1 sf = new StartAct2F1();
        if (bundle != null) {
            sf.setArguments(bundle);
        }
        return sf;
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
    public void configView(View root) {
        super.configView(root);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
    }

    private String tablayoutId;

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId);
        }

        presenter1 = new Fuserinfo1Presenter();
        presenter2 = new Fuserinfo2Presenter();
        // A successful first request is what starts the second one, presenter2.get("", 1).
        presenter1.onCreate(new Fuserinfo1View() {
            @Override
            public void OnFuserinfo1Success(Object response) {
                presenter2.get("", 1);
            }

            @Override
            public void OnFuserinfo1Fail(String errorMsg) {

            }

            @Override
            public void OnFuserinfo1Nodata(String result) {

            }

            // Returns the current thread's CPU time in milliseconds as text, not wall-clock time.
            @Override
            public String getIdentifier() {
                return "" + SystemClock.currentThreadTimeMillis();
            }
        });

        presenter2.onCreate(new Fuserinfo2View() {
            @Override
            public void OnFuserinfo2Success(Object response, int actiontype) {

                // With no response, this falls back to the level saved by the popup: a new
                // UserInfo carries only that level's name as gradename. Nothing is stored if no
                // level was saved, and this branch does not open the main activity.
                if(response ==null){
                    BjyyBeanYewu3 data = MmkvUtils.getInstance().get_common_json(KEY_XXD, BjyyBeanYewu3.class);
                    if(data !=null) {

                        UserInfo userinfo = new UserInfo();
                        userinfo.setGradename(data.getName());
                        SpUtil.INSTANCE.setUserInfo(userinfo);
                    }
                    return;
                }
                // A non-null response is cast to UserInfo, so any other type throws
                // ClassCastException here.
                SpUtil.INSTANCE.setUserInfo(((UserInfo)response));

                // Any error while building or sending the analytics profile is swallowed, so it
                // cannot stop the launch below.
                try{
                    JSONObject properties = new JSONObject();
                    properties.put("user_nickname", ((UserInfo)response).getName());
                    SensorsDataAPI.sharedInstance().profileSet(properties);

                }catch(Exception e){
                }

                // The intent is resolved only by the action name, which is the package name plus
                // ".hs.act.MainActivityXH". An activity must declare that action, or startActivity
                // throws ActivityNotFoundException.
                requireActivity().startActivity(new Intent(AppUtils.getAppPackageName() +".hs.act.MainActivityXH"));
            }

            @Override
            public void OnFuserinfo2Fail(String errorMsg) {

            }

            @Override
            public void OnFuserinfo2Nodata(String result) {

            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });

        // If the popup is already on screen, this call only dismisses it; otherwise a new popup is
        // built and shown.
        if (popupView1 != null && popupView1.isShow()) {
            popupView1.dismiss();
        } else {

            // Five fixed level options. Only the first is created enabled, so it is the one
            // highlighted when the grid first appears.
            List<BjyyBeanYewu3> list = new ArrayList<>();
            list.add(new BjyyBeanYewu3("532648787350438272","","四级","",true));
            list.add(new BjyyBeanYewu3("532648976328999296","","六级","",false));
            list.add(new BjyyBeanYewu3("532649680703635840","","考研","",false));
            list.add(new BjyyBeanYewu3("532649491725076608","","专四","",false));
            list.add(new BjyyBeanYewu3("532649586214355328","","专八","",false));

            // View mode with click-through, no shadow and no animation. Tapping outside does not
            // close the popup, but the back key does.
            popupView1 = new XPopup.Builder(getContext())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(true)
                    .dismissOnTouchOutside(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .hasShadowBg(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(),R.color.color_66000000))
                    .autoOpenSoftInput(false).asCustom(new StartAct2PopupView(requireActivity(),list, new StartAct2PopupView.OnCallBack() {
                        @Override
                        public void selectItem(int postion,BjyyBeanYewu3 data_w) {

                            // Saves the chosen level under KEY_XXD, the same key that the
                            // null-response branch above and the popup on opening both read.
                            MmkvUtils.getInstance().set_common_json2(KEY_XXD, data_w);

                            requireActivity().startActivity(new Intent(AppUtils.getAppPackageName() +".hs.act.MainActivityXH"));
                            // Finishing the host activity removes this startup screen from the
                            // back stack.
                            requireActivity().finish();
                        }
                    },"进入APP"));

            popupView1.show();
        }
    }

    private BasePopupView popupView1;

    /**
     * MMKV key for the saved level. StartAct2PopupView reads the same literal string.
     */
    private static final String KEY_XXD = "选择学段bean";
}
