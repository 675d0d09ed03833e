/*
 * Packs onCreateView's arguments into an around-closure so the fragment aspect's advice can run
 * the real body; run unpacks fragment, inflater, container, bundle and join point from state by
 * fixed index and calls onCreateView_aroundBody0.
 */
package britetec.com.xinghuo_daying.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataBindingFragment$AjcClosure1 extends AroundClosure {
    public DataBindingFragment$AjcClosure1(Object[] methodArgs) {
        this.state = methodArgs;
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DataBindingFragment.onCreateView_aroundBody0(
                (DataBindingFragment) state[0],
                (LayoutInflater) state[1],
                (ViewGroup) state[2],
                (Bundle) state[3],
                (JoinPoint) state[4]);
    }
}
