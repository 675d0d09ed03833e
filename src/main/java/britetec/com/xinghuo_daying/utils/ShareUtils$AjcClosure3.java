/*
 * Unpacks a ShareUtils call from the AroundClosure state array (target, Activity, four Strings,
 * JoinPoint, in that order) and runs it through ShareUtils.share_aroundBody2, returning null.
 */
package britetec.com.xinghuo_daying.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareUtils$AjcClosure3 extends AroundClosure {
    public ShareUtils$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareUtils.share_aroundBody2((ShareUtils) state[0], (Activity) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (JoinPoint) state[6]);
        return null;
    }
}
