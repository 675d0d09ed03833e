package britetec.com.xinghuo_daying.utils.alipay;

import java.util.Map;

/**
 * The Alipay SDK's payV2 result: its status code ("9000" paid, "8000" being confirmed, others
 * failed) and the result text.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
