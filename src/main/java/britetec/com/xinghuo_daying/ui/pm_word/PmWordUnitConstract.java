/*
 * Empty MVP contract for the unit screen: the presenter base is bound to a view with no callbacks.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

public interface PmWordUnitConstract {
    abstract class Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {


    }
}
