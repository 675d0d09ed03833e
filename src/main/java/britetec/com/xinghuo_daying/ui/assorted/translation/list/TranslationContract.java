/*
 * Pairs the translation screen's view, which receives the grouped lists, with a presenter that
 * loads them.
 */
package britetec.com.xinghuo_daying.ui.assorted.translation.list;

import java.util.List;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.TranslationList;

interface TranslationContract {
    interface View extends BaseView{
        void dataResponse(List<TranslationList> list);
    }
    abstract class Presenter extends BasePresenter<View>{
        abstract void loadTranslation();
    }
}
