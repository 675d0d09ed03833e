/*
 * Links the review screen's presenter and view; beyond BaseView, the view only has to supply
 * comment(), which is called after a review is posted.
 */
package britetec.com.xinghuo_daying.ui.mine.order.comment;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface OrderCommentContract {

    abstract class Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

        void comment();
    }
}
