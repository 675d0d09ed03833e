package britetec.com.xinghuo_daying.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order the server has signed through the Alipay SDK (payV2) on a worker thread, and hands
 * the SDK's result map to the caller's handler as msg.obj.
 */
public class AlipayUtil {
    public static final int SDK_PAY_FLAG = 1;

    private final Activity activity;
    private final Handler handler;

    public AlipayUtil(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** orderInfo: the signed order string from the server. */
    public void payV2(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            handler.sendMessage(msg);
        }).start();
    }
}
