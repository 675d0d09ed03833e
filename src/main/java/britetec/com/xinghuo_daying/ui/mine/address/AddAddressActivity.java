/*
 * Screen for creating or editing a delivery address, bound through data binding to the Address
 * passed in. The region picker writes the province, city and county codes and a joined region name
 * into that Address. submit checks the fields in a fixed order, then asks AddAddressPresenter to
 * add (no id) or edit (has id). The presenter calls back addAddress or editAddress, and both close
 * the screen. A tap outside the focused text field hides the soft keyboard.
 */
package britetec.com.xinghuo_daying.ui.mine.address;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.prinoro.apt.Extra;
import com.growingio.android.sdk.agent.VdsAgent;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityAddAddressBinding;
import britetec.com.xinghuo_daying.model.Address;
import britetec.com.xinghuo_daying.utils.OptionsWindowHelper;
import britetec.com.xinghuo_daying.utils.TextUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;
import britetec.com.xinghuo_daying.widget.picker.CharacterPickerWindow;

public class AddAddressActivity
        extends BaseActivity<AddAddressPresenter, ActivityAddAddressBinding>
        implements AddAddressContract.View {

    @Extra("title")
    public String title;

    /**
     * Read by submit, selector and defaultAddress without a null check, so it must be set before
     * the screen is used.
     */
    @Extra("address")
    public Address mAddress;

    /**
     * Created on the first selector call and reused afterwards, so the picker keeps its state
     * between openings.
     */
    private CharacterPickerWindow mWindow;
    private InputMethodManager im;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mViewBinding.header.setTitle(title);
        mViewBinding.header.setExit(v -> onBackPressed());
        // Binds the same Address object that submit validates, so edits made through the layout
        // land in mAddress.
        mViewBinding.setData(mAddress);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    /**
     * The checks stop at the first failure and show only that message. With an empty detail
     * address and an empty phone, for example, only "详细地址不能为空" appears. The four region checks
     * share one message.
     */
    public void submit(View view) {
        if (TextUtils.isEmpty(mAddress.getProvinceId())) {
            ToastUtil.show("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(mAddress.getCityId())) {
            ToastUtil.show("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(mAddress.getCountyId())) {
            ToastUtil.show("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(mAddress.getDistrictCn())) {
            ToastUtil.show("地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(mAddress.getDetailAddress())) {
            ToastUtil.show("详细地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(mAddress.getMobile())) {
            ToastUtil.show("联系电话不能为空");
            return;
        }
        // A phone that is present but fails TextUtil.isValidMobileNo is rejected with its own
        // message.
        if (!TextUtil.isValidMobileNo(mAddress.getMobile())) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(mAddress.getReceiver())) {
            ToastUtil.show("收货人不能为空");
            return;
        }
        // An empty id means the address has never been saved: it is created; otherwise the
        // existing one is updated.
        if (TextUtils.isEmpty(mAddress.getId())) {
            mPresenter.addAddress(mAddress);
        } else {
            mPresenter.editAddress(mAddress);
        }
    }

    /**
     * Each call toggles the picker: it opens at the bottom of the window if hidden and closes if
     * showing.
     */
    public void selector(View view) {
        if (mWindow == null) {
            mWindow =OptionsWindowHelper.builder(this, (provincePicker, cityPicker, countyPicker) -> {
                mAddress.setProvinceId(provincePicker.getCode());
                mAddress.setCityId(cityPicker.getCode());
                mAddress.setCountyId(countyPicker.getCode());
                // The display name joins the three picked names with no separator; "A", "B" and
                // "C" give "ABC".
                mAddress.setDistrictCn(String.format("%s%s%s", provincePicker.getName(), cityPicker.getName(), countyPicker.getName()));
            });
        }
        if (mWindow.isShowing()) {
            mWindow.dismiss();
        } else {
            mWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // After the real show call, the same call is passed to VdsAgent when its class check
            // for the window passes.
            if (VdsAgent.isRightClass("britetec/com/xinghuo_daying/widget/picker/CharacterPickerWindow", "showAtLocation",
                    "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation((PopupWindow) mWindow, view, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Shows the presenter's message; the code (0 for add, 1 for edit) is not used here.
     */
    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void addAddress() {
        onBackPressed();
    }

    @Override
    public void editAddress() {
        onBackPressed();
    }

    /**
     * The flag is the opposite of the view's current selected state: a selected view gives 0 and
     * an unselected one gives 1.
     */
    public void defaultAddress(View view) {
        mAddress.setIsDefault(view.isSelected() ? 0 : 1);
    }

    /**
     * Checks only on ACTION_DOWN and always passes the event on, so the tap still reaches its
     * target after the keyboard is hidden.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                im.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns false when no view has focus or the focused view is not an EditText, so a null v
     * never reaches the hide call. Edges count as outside because the comparisons are strict: a
     * field at left 100 with width 200 keeps the keyboard only for x between 101 and 299.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1];
            int bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
