/*
 * AspectJ around-closure for the activity's share call. run unpacks the activity, the string
 * argument and the join point from the stored state, calls share_aroundBody6 with them, and
 * returns null because that call has no result.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NetClassDetailActivity$AjcClosure7 extends AroundClosure {
  public NetClassDetailActivity$AjcClosure7(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    NetClassDetailActivity.share_aroundBody6((NetClassDetailActivity) state[0], (String) state[1], (JoinPoint) state[2]);
    return null;
  }
}
