/*
 * Carries the activity and join point into the permission advice; when the advice proceeds, run
 * unpacks that state, opens the image selector, ignores its own args and returns null.
 */
package britetec.com.xinghuo_daying.ui.community.comment.submit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({"ConstantConditions", "unchecked", "RedundantCast", "UnusedDeclaration", "SyntheticAccessorCall"})
public class SelectImagesClosure extends AroundClosure {

    public SelectImagesClosure(Object[] args) {
        super(args);
    }

    public Object run(final Object[] args) {

        Object[] state = this.state;

        CommentSubmitActivity.startImageSelector((CommentSubmitActivity) state[0], (JoinPoint) state[1]);

        return null;
    }
}
