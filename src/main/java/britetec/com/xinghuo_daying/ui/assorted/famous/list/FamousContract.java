/*
 * Declares the list screen's MVP pair: the presenter loads Famous items by type and offset, and
 * the view receives them or an error tagged with that type.
 */
package britetec.com.xinghuo_daying.ui.assorted.famous.list;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.Famous;

interface FamousContract {

    interface View extends BaseView {
        void dataResponse(int type, List<Famous> list);

        @Override
        void onError(int type, String message);
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadWorlds(int type, int start);
    }
}
