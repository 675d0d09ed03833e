/*
 * MVP contract for the settings screen: the view adds nothing to BaseView, and the presenter base
 * is bound to that view.
 */
package britetec.com.xinghuo_daying.ui.mine.help;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;

interface SettingWithHelpContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
