/*
 * Shows a list popup of options loaded from the server and saves the user's choice. initData
 * requests the "english_grade" list and turns each value/label pair into an item. An item is
 * marked selected when it matches the item kept in MMKV, and the finished list goes to set_pop.
 * When the popup reports a choice, the item is written to MMKV, read back, and its id is sent to
 * the user-info update endpoint through the Fuserinfo1Presenter made in initData. A successful
 * update posts an EventMsg2 on EventBus, failures and empty results appear as toasts, and
 * onDestroy tears down the popup and that presenter.
 */
package com.example.appxhmy.user;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.example.appxhmy.R;
import com.example.appxhmy.user.pop.PopIndex1nView;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.FSBean1;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ipresenter.Fuserinfo1Presenter;
import com.example.libxhnet.newapi.iview.Fuserinfo1View;
import com.pelvivel.appcommon.base.BasePresenter;
import com.pelvivel.appcommon.base.LifeV4Fragment;
import com.pelvivel.appcommon.jiekou.UserPresenter;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class HomeF3Pop2 extends LifeV4Fragment<BasePresenter> {

    /**
     * Built by set_pop; kept so onDestroy can destroy it and set_pop can tell whether one is
     * already showing.
     */
    private BasePopupView popupView1;

    /**
     * Last list and item handed back by the popup's selection callback.
     */
    private List<BjyyBeanYewu3> pop_data1;
    private BjyyBeanYewu3 pop_data_w;

    private String tablayoutId;

    private List<BjyyBeanYewu3> mNavigationList;

    /**
     * Sends the user-info update; created in initData and released in onDestroy.
     */
    private Fuserinfo1Presenter presenter;

    @Override
    public void onDestroy() {
        // Popup and presenter are released before super.onDestroy; either may still be null if no
        // list arrived or initData never ran.
        if (popupView1!=null){
            popupView1.destroy();
        }
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroy();
    }

    /**
     * Arguments are attached only for a non-null bundle; otherwise initData sees null arguments
     * and leaves tablayoutId unset.
     */
    public static HomeF3Pop2 getInstance(Bundle bundle) {
        HomeF3Pop2 mFragment = new HomeF3Pop2();
        if (bundle != null) {
            mFragment.setArguments(bundle);
        }
        return mFragment;
    }

    @Override
    public UserPresenter getPresenter() {
        // Each call returns a fresh UserPresenter bound to this fragment.
        return new UserPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pop_f1n1;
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

        // Recreated on each initData, so items from an earlier load are not carried over.
        mNavigationList = new ArrayList<>();

        getPresenter().getPostnj3("english_grade",
                new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object o) {
                        FtkBeanCom2 ftkBeanCom2 = (FtkBeanCom2) o;
                        List<FSBean1> list = ftkBeanCom2.getList();

                        // Each entry becomes one item, selected only when the stored item's id
                        // equals the entry's value. For example, stored id "3" with values "1","3"
                        // selects the second item. With nothing stored, every item starts
                        // unselected.
                        for (int i = 0; i < list.size(); i++) {
                            BjyyBeanYewu3 bjyyBeanYewu3_1 = MmkvUtils.getInstance().get_common_json("年级bean", BjyyBeanYewu3.class);
                            if (bjyyBeanYewu3_1 != null && bjyyBeanYewu3_1.getId().equals(list.get(i).getValue())) {
                                mNavigationList.add(new BjyyBeanYewu3(list.get(i).getValue(), list.get(i).getLabel(), true));
                            } else {
                                mNavigationList.add(new BjyyBeanYewu3(list.get(i).getValue(), list.get(i).getLabel(), false));
                            }
                        }
                        // The popup is built only after the whole list is filled.
                        set_pop(mNavigationList);
                        return null;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {

                        // A failed list request does nothing here, so no popup appears.
                        return null;
                    }
                }
        );

        presenter = new Fuserinfo1Presenter();
        presenter.onCreate(new Fuserinfo1View() {
            @Override
            public void OnFuserinfo1Success(Object o) {
                // Listeners for the "HomeF3Pop2Act2" tag learn that the update succeeded.
                EventBus.getDefault().post(new EventMsg2("HomeF3Pop2Act2", "10086"));
            }

            @Override
            public void OnFuserinfo1Nodata(String result) {
                ToastUtils.showLong(result.toString());
            }

            @Override
            public void OnFuserinfo1Fail(String error) {
                ToastUtils.showLong(error.toString());
            }

            @Override
            public String getIdentifier() {
                return "";
            }
        });
    }

    /**
     * Sends the id through getPostnj2 and toasts whatever either callback receives.
     */
    private void set_update(String id) {
        this.getPresenter().getPostnj2(
                id
                , new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object o) {
                        ToastUtils.showLong(o.toString());
                        return null;
                    }
                },
                new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object o) {
                        ToastUtils.showLong(o.toString());
                        return null;
                    }
                }
        );
    }

    private void set_pop(List<BjyyBeanYewu3> mNavigationList) {

        // While a popup is still showing, a new list is ignored rather than opening a second
        // popup.
        if (popupView1 != null && popupView1.isShow()) {

        } else {
            // View mode with no animation, shadow or bars; it closes on back press but not on an
            // outside touch.
            popupView1 = new XPopup.Builder(getContext())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .hasShadowBg(false)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_white))
                    .autoOpenSoftInput(false)
                    .asCustom(new PopIndex1nView(requireActivity(), mNavigationList, new PopIndex1nView.OnCallBack() {
                        @Override
                        public void selectItem(List<BjyyBeanYewu3> list1, BjyyBeanYewu3 bjyyBeanYewu3_w) {
                            pop_data1 = list1;
                            pop_data_w = bjyyBeanYewu3_w;

                            // The chosen item replaces the stored one, so the next load of this
                            // list marks it selected.
                            MmkvUtils.getInstance().set_common_json2("年级bean", pop_data_w);

                            // The id sent is the one read back from storage, that is, the item
                            // just saved.
                            BjyyBeanYewu3 bjyyBeanYewu3_1 = MmkvUtils.getInstance().get_common_json("年级bean", BjyyBeanYewu3.class);
                            // Gateway base URL followed by the user-info update path.
                            String url = XHConfigKt.getGATE_WAY_BASE_URL() + "spark-user/platformUser/v1/updateUserInfo";
                            presenter.post_ui1(url,bjyyBeanYewu3_1.getId());
                        }
                    }));
            popupView1.show();
        }
    }
}
