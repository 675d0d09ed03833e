/*
 * Collects and submits the return shipment of a refund line. onCreate reads the "podId" extra and
 * requests the carrier list, which onRequestSuccess turns into a single-choice list under request
 * code 1. The submit button checks that a loaded carrier is chosen and that number and phone are
 * filled, then sends podId with the chosen carrier's id and name. Request code 0 means the
 * shipment was accepted, and the screen closes.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britetec.baselibrary.utils.UiUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.BackMoneyDeliverInfo;
import britetec.com.xinghuo_daying.http.CompanyListHttp;
import britetec.com.xinghuo_daying.http.UpdateApplyRefundHttp;

/**
 * 填写退货信息: the return shipment of an agreed refund, its carrier, number and phone (BackMoneyDetailActivity
 * starts it with the line's "podId"; the carriers come from CompanyListHttp, the shipment goes through
 * UpdateApplyRefundHttp).
 */
public class BackMoneyDetail2Activity extends BaseActivity {

    private ListView lvCompany;
    private EditText etCode;
    private EditText etPhone;
    private TextView tvSubmit;
    private CompanyListHttp companyListHttp;
    private UpdateApplyRefundHttp updateApplyRefundHttp;
    /**
     * Carriers in list order; the checked row position indexes straight into this list, so the
     * adapter's names must stay in the same order.
     */
    private List<BackMoneyDeliverInfo> companies;
    private String podId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_money_detail2);
        lvCompany = (ListView) findViewById(R.id.lvCompany);
        etCode = (EditText) findViewById(R.id.etCode);
        etPhone = (EditText) findViewById(R.id.etPhone);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        podId = getIntent().getStringExtra("podId");
        companyListHttp = new CompanyListHttp(this, this);
        updateApplyRefundHttp = new UpdateApplyRefundHttp(this, this);
        tvSubmit.setOnClickListener(this);
        companyListHttp.request();
        showProgress(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setHeadTitle("填写退货信息");
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 1) {
            companies = companyListHttp.getInfos();
            List<String> names = new ArrayList<>();
            // A null list from the server gives an empty choice list rather than an error.
            if (companies != null) {
                for (BackMoneyDeliverInfo company : companies) {
                    names.add(company.getName());
                }
            }
            lvCompany.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        }
        if (requestCode == 0) {
            UiUtil.showShortToast(this, "退货信息已提交~");
            finish();
        }
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if (view == tvSubmit) {
            int checked = lvCompany.getCheckedItemPosition();
            String code = etCode.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            // Covers a tap before the list has loaded (null), no row checked (negative position)
            // and a position past the end of the list; all three show the same carrier prompt.
            if (companies == null || checked < 0 || checked >= companies.size()) {
                UiUtil.showShortToast(this, "请选择物流公司");
                return;
            }
            // Number and phone are only checked for being non-empty after trimming; their format
            // is not checked here.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
                UiUtil.showShortToast(this, "请填写物流单号和联系电话");
                return;
            }
            BackMoneyDeliverInfo company = companies.get(checked);
            // Both the carrier's id and its display name go with the shipment.
            updateApplyRefundHttp.request(podId, company.getId(), code, phone, company.getName());
            showProgress(true);
        }
    }
}
