// Stand-in for MobTech FlyVerify (cn.fly.verify), not served by any registry: only the members this app calls.
package cn.fly.verify;

import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;
import cn.fly.verify.pure.entity.VerifyResult;

/** One-tap phone-number sign-in: there is no carrier service here, so pre-verification always fails. */
public class FlyVerify {
    private FlyVerify() {
    }

    public static void preVerify(OperationCallback<PreVerifyResult> callback) {
        if (callback != null) {
            callback.onFailure(new VerifyException("FlyVerify is not available"));
        }
    }

    /** One-tap verification: fails the same way, as there is no carrier service here. */
    public static void verify(OperationCallback<VerifyResult> callback) {
        if (callback != null) {
            callback.onFailure(new VerifyException("FlyVerify is not available"));
        }
    }
}
