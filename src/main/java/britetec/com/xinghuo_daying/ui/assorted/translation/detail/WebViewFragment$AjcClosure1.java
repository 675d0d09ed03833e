/*
 * Holds the arguments of one onCreateView call so that FragmentAspectj can run the real view
 * inflation from inside its around advice.
 */
package britetec.com.xinghuo_daying.ui.assorted.translation.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewFragment$AjcClosure1 extends AroundClosure {
    public WebViewFragment$AjcClosure1 (Object[] args) {
        super (args);
    }
    @Override
    public Object run (Object[] args) {
        // The state order must match the array built in WebViewFragment.onCreateView: fragment,
        // inflater, container, bundle, join point. Any other order fails these casts.
        Object[] state = this.state;
        WebViewFragment fragment = (WebViewFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        return WebViewFragment.onCreateView_aroundBody0(fragment, inflater, container, savedInstanceState, joinPoint);
    }
}
