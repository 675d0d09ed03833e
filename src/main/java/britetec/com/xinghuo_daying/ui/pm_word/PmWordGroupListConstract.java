/*
 * Empty MVP contract for the group list screen: the presenter base is bound to a view with no
 * callbacks of its own.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

public interface PmWordGroupListConstract {
    abstract class Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {


    }
}
