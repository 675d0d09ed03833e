/*
 * Splits the Alipay result text on ";" and keeps the brace-wrapped values of resultStatus, result
 * and memo; empty input leaves all three null.
 */
package britetec.com.xinghuo_daying.alipay;

import android.text.TextUtils;

/**
 * The Alipay SDK's result text, "resultStatus={9000};memo={...};result={...}", split into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // The last "}" ends the value, so braces inside it are kept. Example:
        // "resultStatus={9000}" gives a prefix length of 14 and an end of 18, so the value is
        // "9000"; a part without the prefix or a closing brace after it gives "".
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
