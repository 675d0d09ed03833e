/*
 * Shows the recipient and shipment details of one order. The order id and the consignee, address
 * and telephone text come from the intent extras. The id is sent to GetLogisticsByOrderIdHttp.
 * When a code-7 success comes back, the placeholder view is hidden and both sections are shown.
 * The recipient lines are filled from the extras, and the carrier and tracking number come from
 * the fetched DeliverInfo.
 */
package britetec.com.xinghuo_daying.activity2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.DeliverInfo;
import britetec.com.xinghuo_daying.http.GetLogisticsByOrderIdHttp;

public class LogisticsMsgActivity extends BaseActivity{
    @InjectView(R.id.tv_consignee)
    TextView tv_consignee;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_telephone)
    TextView tv_telephone;
    @InjectView(R.id.tv_logistics_from)
    TextView tv_logistics_from;
    @InjectView(R.id.tv_logistics_num)
    TextView tv_logistics_num;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.ll_logistics)
    LinearLayout ll_logistics;
    @InjectView(R.id.ll_consigneemsg)
    LinearLayout ll_consigneemsg;
    private String id;
    private String consignee;
    private String address;
    private String telephone;
    private DeliverInfo infos;
    private GetLogisticsByOrderIdHttp getLogisticsByOrderIdHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_msg);
        // Runs after setContentView, because the injected fields are looked up in that layout.
        ButterKnife.inject(this);
        id = getIntent().getStringExtra("id");
        consignee = getIntent().getStringExtra("consignee");
        address = getIntent().getStringExtra("address");
        telephone = getIntent().getStringExtra("telephone");

//物流信息和收件人
        getLogisticsByOrderIdHttp = new GetLogisticsByOrderIdHttp(this, this);
        // The answer comes back through onRequestSuccess, which reads this object's getInfos.
        getLogisticsByOrderIdHttp.request(id);
        showProgress(true);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only code 7 updates the screen; other codes keep the initial layout.
        if (requestCode == 7) {
            view.setVisibility(View.GONE);
            ll_logistics.setVisibility(View.VISIBLE);
            ll_consigneemsg.setVisibility(View.VISIBLE);
            infos = getLogisticsByOrderIdHttp.getInfos();
            tv_consignee.setText("收货人：" + consignee);
            tv_address.setText("地址：" + address);
            tv_telephone.setText("联系电话：" + telephone);
            // A null DeliverInfo still shows the recipient lines but leaves both logistics texts
            // as set in the layout.
            if (infos != null){
                // An empty carrier name blanks both the carrier and the tracking number, even when
                // a code is present.
                if (!TextUtils.isEmpty(infos.getLogName())){
                    tv_logistics_from.setText("承运来源：" + infos.getLogName());
                    tv_logistics_num.setText("运货单号：" + infos.getLogCode());
                }else {
                    tv_logistics_from.setText("承运来源："  );
                    tv_logistics_num.setText("运货单号："  );
                }

            }




        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header title is set again each time the activity starts.
        setHeadTitle("物流信息");
    }
}
