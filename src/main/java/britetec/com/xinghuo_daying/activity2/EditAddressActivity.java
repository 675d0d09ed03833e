/*
 * Edits or creates a delivery address. When the launching intent carries a non-empty
 * userAddressId, the screen requests that address, and the success callback for code 14 fills the
 * form from the first returned address. The region row opens a bottom address-picker dialog whose
 * selection sets the area text and the province, city and area ids. On save the form is validated,
 * then either a create request or an update request carrying the existing id is sent through the
 * same AddUserProductAddressHttp, and success with code 0 closes the screen.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.Address;
import britetec.com.xinghuo_daying.http.AddUserProductAddressHttp;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener, OnAddressSelectedListener {

    private EditText et_receiver, et_tel,et_address_detail;
    private RelativeLayout rl_back,rl_save,rl_area,iv_close;
    private LinearLayout rootView;
    private TextView tvTitle,tv_area;
    /**
     * Ids come either from the loaded address or from the picker; they are sent with the save
     * request as strings, empty for levels the picker did not supply.
     */
    private String receiver, tel,address_detail,provinceId,cityId,areaId;
    private AddUserProductAddressHttp addUserProductAddressHttp = new AddUserProductAddressHttp(this, this);
    private BottomDialog dialog;
    /**
     * An empty id means a new address; onCreate and the save handler both branch on it.
     */
    private String userAddressId = "";
    private List<Address> addressList = new ArrayList<Address>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        userAddressId = getIntent().getStringExtra("userAddressId");
        initView();
        tvTitle.setText("编辑地址");
        rl_back.setOnClickListener(this);
        rl_area.setOnClickListener(this);
        rl_save.setOnClickListener(this);
        if (!userAddressId.equals("")) {
            addUserProductAddressHttp.updateRequest(userAddressId);
            showProgress(true);
        }

    }

    public void initView() {
        et_receiver = (EditText) findViewById(R.id.et_receiver);
        et_tel = (EditText) findViewById(R.id.et_tel);
        et_address_detail = (EditText) findViewById(R.id.et_address_detail);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_area = (TextView) findViewById(R.id.tv_area);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_save = (RelativeLayout) findViewById(R.id.rl_save);
        rl_area = (RelativeLayout) findViewById(R.id.rl_area);
        rootView = (LinearLayout) findViewById(R.id.rootView);
        dialog = new BottomDialog(this);
        dialog.setOnAddressSelectedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_area) {
            dialog.show();
            // The close button is looked up in the dialog after show, and a fresh listener is
            // attached on every open.
            iv_close = (RelativeLayout) dialog.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    dialog.dismiss();
                }
            });

        } else if (v.getId() == R.id.rl_save) {
            receiver = et_receiver.getText().toString().trim();
            tel = et_tel.getText().toString().trim();
            address_detail = et_address_detail.getText().toString().trim();
            // Each failed check shows its own toast and none returns early, so one press can queue
            // several toasts; the request below is sent only when every check passes.
            if (TextUtils.isEmpty(receiver)) {
                UiUtil.showShortToast(this, "请输入收货人");
            }
            if (TextUtils.isEmpty(tel)) {
                UiUtil.showShortToast(this, "请输入手机号");
            }
            // isMobile also returns false for empty input, so an empty phone field gets both the
            // empty toast and the format toast.
            boolean judge =isMobile(tel);
            if(!judge){
                UiUtil.showShortToast(this, "请输入正确的手机号");
            }

            if(TextUtils.isEmpty(tv_area.getText().toString().trim())){
                UiUtil.showShortToast(this, "请选择所在地区");
            }
            if (TextUtils.isEmpty(address_detail)) {
                UiUtil.showShortToast(this, "请输入详细地址");
            }
            if (!TextUtils.isEmpty(receiver) && !TextUtils.isEmpty(address_detail) && !TextUtils.isEmpty(tel) && judge
                    && !TextUtils.isEmpty(tv_area.getText().toString().trim())) {
                if (userAddressId.equals("")) {
                    addUserProductAddressHttp.request(receiver, provinceId, cityId, areaId, address_detail, tel);
                    showProgress(true);
                } else {
                    addUserProductAddressHttp.updateSaveRequest(userAddressId, receiver, provinceId, cityId, areaId, address_detail, tel);
                    showProgress(true);
                }
            }
        }
    }

    /**
     * Whole-string match of 11 digits: a number beginning 13, 15, 17 or 18 passes, while one
     * beginning 16 or having 10 digits fails, and surrounding spaces fail too, which is why
     * callers trim first.
     */
    private static boolean isMobile(String tel) {
        String  num = "[1][3578]\\d{9}";//"[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if(TextUtils.isEmpty(tel))
            return false;
        else
            return tel.matches(num);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            finish();
        } else if (requestCode == 14) {
            // Only the first address of the returned list is used; its region names are joined
            // into the area text and its ids kept for the next save.
            addressList = addUserProductAddressHttp.getAddressList();
            et_receiver.setText(addressList.get(0).getRealName());
            et_address_detail.setText(addressList.get(0).getDetailAddress());
            et_tel.setText(addressList.get(0).getPhone());
            tv_area.setText(addressList.get(0).getProvince()+addressList.get(0).getCity()+addressList.get(0).getArea());
            provinceId = addressList.get(0).getProvinceId();
            cityId = addressList.get(0).getCityId();
            areaId = addressList.get(0).getAreaId();
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // With all three levels chosen, the area text reads province, then city, then county;
        // otherwise only the province is kept, and the city and area ids become empty strings.
        if (province != null && city != null && county != null) {

            tv_area.setText(province.name + city.name + county.name);
            provinceId = String.valueOf(province.provinceId);
            cityId = String.valueOf(city.cityId);
            areaId = String.valueOf(county.countyId);
            dialog.dismiss();
        } else {
            provinceId = String.valueOf(province.provinceId);
            cityId ="";
            areaId = "";
            tv_area.setText(province.name);
            dialog.dismiss();
        }


    }
}
