/*
 * Shows a promotion page: a WebView loads the URL given in the intent, and a list below it shows
 * coupon templates fetched for the intent's bannerId. initValus starts the template request, and
 * the outcome arrives in onRequestSuccess, where code 4 fills the list and code 8 opens
 * NewCouponsActivity with the received coupons and closes this screen. Each row's receive button
 * sends a claim through the same CouponsHttp with the same bannerId.
 */
package britetec.com.xinghuo_daying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.CouponTemplate;
import britetec.com.xinghuo_daying.entity.Coupons;
import britetec.com.xinghuo_daying.http.CouponsHttp;
import britetec.com.xinghuo_daying.ui.mine.coupons.NewCouponsActivity;
import britetec.com.xinghuo_daying.widget.ScrollListView;

public class ReceiveCouponsActivity extends BaseActivity {
    private CouponsHttp couponsHttp;
    private ScrollListView lv_coupons;
    private List<CouponTemplate> templateList;
    private WebView webView;
    /**
     * Read from the intent in initValus and reused both to fetch templates and to claim a coupon.
     */
    String bannerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivecoupons);
        initViews();
        initValus();
    }

    private void initViews() {
        // title, rightText and leftIcon are not declared here; they come from the superclass.
        title = (TextView) findViewById(R.id.tvTitle);
        rightText = (TextView) findViewById(R.id.tvRightText);
        leftIcon = (ImageView) findViewById(R.id.ivLeftIcon);
        lv_coupons = (ScrollListView) findViewById(R.id.lv_coupons);
        webView = (WebView) findViewById(R.id.webView);
    }

    private void initValus() {
        title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading the URL in the same view and returning true keeps link navigation inside this
        // WebView instead of handing it to an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView is left empty and only the list gets content.
        if (url != null) webView.loadUrl(url);
        couponsHttp = new CouponsHttp(this, this);
        bannerId = getIntent().getStringExtra("bannerId");
        // onRequestSuccess handles code 4 by reading the fetched templates from couponsHttp.
        couponsHttp.couponTemplateList(bannerId);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // Codes other than 4 and 8 pass through the switch with no action here.
        super.onRequestSuccess(requestCode);
        switch (requestCode) {
            case 4://卡劵列表
                templateList = couponsHttp.getBannerTemplates();
                lv_coupons.setAdapter(new ReceiveCouponsAdapter(templateList));
                break;
            case 8://领取成功
                // Cast to ArrayList so the list goes through putExtra's Serializable overload; the
                // cast holds only if getReceivedCoupons returns an ArrayList.
                ArrayList<Coupons> receivedCoupons = (ArrayList<Coupons>) couponsHttp.getReceivedCoupons();
                startActivity(new Intent(this, NewCouponsActivity.class)
                        .putExtra("coupons", receivedCoupons));
                // Closing this screen means going back from the new-coupons page does not return
                // here.
                finish();
                break;
        }
    }

    /**
     * getItem and getItemId return fixed null and 0, so row data is reached only through getView
     * and the list it holds.
     */
    class ReceiveCouponsAdapter extends BaseAdapter {
        List<CouponTemplate> templateList;

        ReceiveCouponsAdapter(List<CouponTemplate> templateList) {
            this.templateList = templateList;
        }

        @Override
        public int getCount() {
            return templateList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RecriveHolder holder = null;
            // Rows are recycled: a view is inflated only when none is offered, and the holder in
            // its tag avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_receivecoupons, null);
                holder = new RecriveHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (RecriveHolder) convertView.getTag();
            }
            final CouponTemplate couponTemplate = templateList.get(position);
            holder.coupons_price.setText("" + couponTemplate.getDiscountMoney());
            // prodType "2" is labelled an online-course coupon; any other value is labelled a book
            // coupon.
            if (couponTemplate.getProdType().equals("2")) {
                holder.coupons_limit.setText("网课优惠券 满" + couponTemplate.getMinMoney() + "元可用\n有效期至：" + couponTemplate.getInvalidTime());
            } else {
                holder.coupons_limit.setText("图书优惠券 满" + couponTemplate.getMinMoney() + "元可用\n有效期至：" + couponTemplate.getInvalidTime());
            }
            // picked "1" marks a template already claimed: its button is disabled and greyed out.
            if (couponTemplate.getPicked().equals("1")) {
                holder.btn_receive.setEnabled(false);
                holder.btn_receive.setBackgroundResource(R.drawable.shape_gray_graycorner);
            } else {
                // Both branches set the enabled state and background explicitly because a recycled
                // row may carry the other state; a disabled row ignores taps even if it keeps an
                // older listener.
                holder.btn_receive.setEnabled(true);
                holder.btn_receive.setBackgroundResource(R.drawable.shape_green_corner);
                holder.btn_receive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the tap to the GrowingIO analytics SDK before the claim is sent.
                        VdsAgent.onClick(this, v);
                        // Claims this template with the fixed value "7" and the page's bannerId;
                        // success comes back as code 8 in onRequestSuccess.
                        couponsHttp.gainCoupons("7", bannerId, couponTemplate.getId());
                    }
                });
            }
            return convertView;
        }

        class RecriveHolder {
            TextView coupons_price, coupons_limit, btn_receive;

            RecriveHolder(View converview) {
                coupons_price = (TextView) converview.findViewById(R.id.coupons_price);
                coupons_limit = (TextView) converview.findViewById(R.id.coupons_limit);
                btn_receive = (TextView) converview.findViewById(R.id.btn_receive);
            }
        }

    }
}
