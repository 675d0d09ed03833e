// Stand-in for JVerification (cn.jiguang.verifysdk), not served by any registry: only the members this app calls.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

/** The result of a sign-in attempt: code 6000 is success, content then holds the token. */
public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
