/*
 * Pairs the writing and translation screen with its presenter: ShowDetail answers through
 * onShowDetail and Report through OnReport. The presenter methods are package-private, so only
 * presenters in this package implement them.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.writting;

import britetec.com.xinghuo_daying.base.mvp.BasePresenter;
import britetec.com.xinghuo_daying.base.BaseView;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.model.giftpacks.GpWriteTransRequest;

interface WriteOrTransContract {
    interface View extends BaseView {

        void onShowDetail(SpecialDetail detail);

        void OnReport();


    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void ShowDetail(String trainingId, String Type);

        abstract void Report(GpWriteTransRequest request);
    }

}
