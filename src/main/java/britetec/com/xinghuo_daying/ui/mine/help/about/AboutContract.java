/*
 * MVP contract for the about screen: the view gets a version result and share data, and the
 * presenter fetches both.
 */
package britetec.com.xinghuo_daying.ui.mine.help.about;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.ResponseShare;
import britetec.com.xinghuo_daying.model.Version;

interface AboutContract {

    interface View extends BaseView {
        void version(Version version);

        void share(ResponseShare data);
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
