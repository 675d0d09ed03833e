/*
 * Closure given to the permission advice for netClassLiveDownPlay: run ignores its arguments,
 * unpacks the captured state (adapter, video, join point, in that order), calls
 * CatalogAdapter.netClassLiveDownPlayBody and returns null.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import britetec.com.xinghuo_daying.model.CourseVideo;

public class NetClassLiveDownPlayClosure extends AroundClosure {
    public NetClassLiveDownPlayClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CatalogAdapter.netClassLiveDownPlayBody((CatalogAdapter) state[0], (CourseVideo) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
