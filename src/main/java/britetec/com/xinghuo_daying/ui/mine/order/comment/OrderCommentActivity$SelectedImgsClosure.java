/*
 * Holds the activity, image list and join point in its state array, and run calls
 * OrderCommentActivity.selectedImgsBody with them in that order and always returns null.
 */
package britetec.com.xinghuo_daying.ui.mine.order.comment;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderCommentActivity$SelectedImgsClosure extends AroundClosure {
    public OrderCommentActivity$SelectedImgsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OrderCommentActivity.selectedImgsBody((OrderCommentActivity) state[0], (ArrayList) state[1], (JoinPoint) state[2]);
        return null;
    }
}
