/*
 * Unpacks a ShareUtils call from the AroundClosure state array (target, Activity, three Strings,
 * JoinPoint, in that order) and runs it through ShareUtils.share_aroundBody0, returning null.
 */
package britetec.com.xinghuo_daying.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareUtils$AjcClosure1 extends AroundClosure {
    public ShareUtils$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareUtils.share_aroundBody0((ShareUtils) state[0], (Activity) state[1], (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
