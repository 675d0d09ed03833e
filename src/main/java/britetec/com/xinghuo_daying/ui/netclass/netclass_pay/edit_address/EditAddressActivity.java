/*
 * Collects a delivery address on a screen bound to ActivityEditAddressBinding and checks it before
 * saving. initView reads the "userAddressId" extra and then wires the back, region-select and save
 * handlers. Save reads and trims the receiver, phone and detail fields and runs each check in
 * turn. The presenter result callbacks have empty bodies here.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_pay.edit_address;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityEditAddressBinding;
import britetec.com.xinghuo_daying.model.Address;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class EditAddressActivity extends BaseActivity<EditAddressPresenter, ActivityEditAddressBinding> implements EditAddressContract.View {

    private String userAddressId = "";
    private RelativeLayout iv_close;
    private String receiver;
    private String tel;
    private String address_detail;
    private String provinceId;
    private String cityId;
    private String areaId;

    @Override
    public void initView() {
        Intent intent = getIntent();
        // getStringExtra returns null when the caller sent no "userAddressId", which replaces the
        // "" default.
        userAddressId = intent.getStringExtra("userAddressId");
        initEvent();
    }

    private void initEvent() {
        mViewBinding.setBack(v -> finish());

        mViewBinding.setSelectAddress(v -> {

        });
        // Each failing check calls ToastUtil.show on its own, so one tap with several bad fields
        // triggers several messages. The final condition repeats every check instead of returning
        // early.
        mViewBinding.setSave(v -> {
            receiver = mViewBinding.etReceiver.getText().toString().trim();
            tel = mViewBinding.etTel.getText().toString().trim();
            address_detail = mViewBinding.etAddressDetail.getText().toString().trim();
            if (TextUtils.isEmpty(receiver)) {
                ToastUtil.show("请输入收货人");
            }
            if (TextUtils.isEmpty(tel)) {
                ToastUtil.show("请输入手机号");
            }
            // isMobile already returns false for empty input, so an empty number hits both the
            // "enter number" and the "correct number" messages.
            boolean mobile1 = isMobile(tel);
            if (!mobile1) {
                ToastUtil.show("请输入正确的手机号");
            }
            if (TextUtils.isEmpty(mViewBinding.tvArea.getText().toString().trim())) {
                ToastUtil.show("请选择所在地区");
            }
            if (TextUtils.isEmpty(address_detail)) {
                ToastUtil.show("请输入详细地址");
            }
            // Passes only when receiver, number, region and detail are non-empty and the number matches
            // the mobile pattern.
            if (!TextUtils.isEmpty(receiver) && !TextUtils.isEmpty(address_detail) && !TextUtils.isEmpty(tel) && mobile1
                    && !TextUtils.isEmpty(mViewBinding.tvArea.getText().toString().trim())) {
                "".equals(userAddressId);
            }
        });

    }

    /**
     * Returns false for null or empty input. Otherwise the whole string must match: a 1, then 3,
     * 5, 7 or 8, then nine more digits, for 11 digits in all. For example "13812345678" passes,
     * "12812345678" fails on the second digit, and "138123456789" fails because matches() needs
     * the whole string. The pattern is compiled again on every call.
     */
    private static boolean isMobile(String str) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        if (TextUtils.isEmpty(str)) return false;
        else {
            p = Pattern.compile("[1][3578]\\d{9}"); // 验证手机号
            m = p.matcher(str);
            b = m.matches();
        }
        return b;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void addAddressResult(int code, String result) {

    }

    @Override
    public void editAddressResult(int code, String result) {

    }

    @Override
    public void addressData(int code, Address result) {

    }
}
