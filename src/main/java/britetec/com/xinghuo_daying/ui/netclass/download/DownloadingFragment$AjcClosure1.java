/*
 * An AspectJ around closure for DownloadingFragment.onCreateView. It carries the fragment,
 * inflater, container, saved state and join point. When the analytics advice proceeds, it unpacks
 * them by index and runs the view-building body.
 */
package britetec.com.xinghuo_daying.ui.netclass.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadingFragment$AjcClosure1 extends AroundClosure {

    public DownloadingFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DownloadingFragment outerInstance = (DownloadingFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint jp = (JoinPoint) state[4];

        return DownloadingFragment.onCreateView_aroundBody0(outerInstance, inflater, container, savedInstanceState, jp);
    }

}
