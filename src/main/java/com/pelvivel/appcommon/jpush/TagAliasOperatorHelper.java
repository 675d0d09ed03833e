/*
 * Gathers the push service's result callbacks for tag, check-tag, alias and mobile-number
 * operations into one process-wide instance that only writes them to the log. Each public method
 * labels its operation and hands the message to log, so the four differ only in that label.
 * Nothing is stored between calls, so the callbacks can arrive in any order.
 */
package com.pelvivel.appcommon.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of the push service's tag, alias and mobile-number operations (passed on
 * by PushMessageService) and logs whether each one, by its sequence number, succeeded.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "JIGUANG-TagAliasHelper";

    private static volatile TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    /**
     * Double-checked locking: the volatile field lets the second null check under the lock see a
     * fully built object, so threads racing on the first call still share one instance.
     */
    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (instance == null) {
                    instance = new TagAliasOperatorHelper();
                }
            }
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tag", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number", jPushMessage);
    }

    private void log(String operation, JPushMessage jPushMessage) {
        int errorCode = jPushMessage.getErrorCode();
        // An error code of 0 means the operation succeeded; any other code is logged at error
        // level with that code, and both branches print the sequence number that matches the
        // result to the request that started it.
        if (errorCode == 0) {
            Log.i(TAG, operation + " operation " + jPushMessage.getSequence() + " succeeded");
        } else {
            Log.e(TAG, operation + " operation " + jPushMessage.getSequence() + " failed, errorCode:" + errorCode);
        }
    }
}
