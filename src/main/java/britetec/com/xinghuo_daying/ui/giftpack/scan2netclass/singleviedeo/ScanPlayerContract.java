package britetec.com.xinghuo_daying.ui.giftpack.scan2netclass.singleviedeo;

import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.base.mvp.BasePresenter;

/**
 * Contract between the scanned single-video player and its presenter. The player reads its video
 * from the launching intent, so the presenter has no requests of its own.
 */
interface ScanPlayerContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
