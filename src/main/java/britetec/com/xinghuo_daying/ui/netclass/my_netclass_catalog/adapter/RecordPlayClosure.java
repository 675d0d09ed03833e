/*
 * Closure given to the permission advice for recordPlay: run ignores its arguments, unpacks the
 * captured state (adapter, video, boxed isLocal flag, join point), unboxes the flag, calls
 * CatalogAdapter.recordPlayBody and returns null.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import britetec.com.xinghuo_daying.model.CourseVideo;

public class RecordPlayClosure extends AroundClosure {
    public RecordPlayClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CatalogAdapter.recordPlayBody((CatalogAdapter) state[0], (CourseVideo) state[1],
                Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
