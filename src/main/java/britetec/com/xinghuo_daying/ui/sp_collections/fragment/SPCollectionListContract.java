/*
 * Declares the list screen's callback for a loaded SPCollection; the presenter side adds no
 * methods of its own here.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.fragment;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SPCollection;

interface SPCollectionListContract {

    abstract class Presenter extends BasePresenter<View>{

    }

    interface View extends BaseView{

        void loadListSuccess(SPCollection collection);
    }
}
