package britetec.com.xinghuo_daying.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order through Alipay: builds the order text from the order's number, subject, body,
 * price and notify address, runs the Alipay SDK's pay on a worker thread and hands the SDK's
 * result text to the caller's handler as msg.obj.
 */
public class AlipayUtil {
    public static final int SDK_PAY_FLAG = 1;

    private final Activity activity;
    private final Handler handler;

    public AlipayUtil(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(String outTradeNo, String subject, String body, String price, String notifyUrl) {
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
