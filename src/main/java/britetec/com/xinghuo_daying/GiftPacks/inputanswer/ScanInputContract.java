/*
 * Declares the view callbacks and the presenter base for scan input. The view gets the four
 * network outcomes, and the presenter holds one QuestionCatalogBean as its data, together with a
 * Context.
 */
package britetec.com.xinghuo_daying.GiftPacks.inputanswer;

import android.content.Context;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionCatalogBean;

interface ScanInputContract {
    interface View extends BaseView {
        void onNoConnect();

        void onRequestFaild(String errorNo, String errorMessage);

        void onRequestSuccess(int requestCode);

        void onRequestError(int requestCode, String errorCode, String errorMessage);

    }

    abstract class Presenter extends BasePresenter<View, QuestionCatalogBean, Context> {

    }
}
