/*
 * Holds a DownloadedFragment, its onCreateView arguments and a join point, so FragmentAspectj can
 * build the view through run.
 */
package britetec.com.xinghuo_daying.ui.netclass.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order must match the array built in onCreateView: fragment, inflater,
        // container, bundle, join point.
        return DownloadedFragment.createDownloadedView((DownloadedFragment)this.state[0], (LayoutInflater)this.state[1],(ViewGroup) this.state[2],(Bundle) this.state[3],(JoinPoint) this.state[4]);
    }
}
