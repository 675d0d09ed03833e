// Stand-in for JVerification (cn.jiguang.verifysdk), not served by any registry: only the members this app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
