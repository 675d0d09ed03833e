/*
 * Loads the gift-pack report through ApiFactory and hands the result to the view, keeping the
 * subscription in the inherited composite.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.report;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class ReportPresenter extends ReportContract.Presenter{


    @Override
    public void onAttached() {

    }


    public void trainingReport(String trainingId,int type){
        mCompositeSubscription.add(ApiFactory.trainingReport(trainingId,type).subscribe(result -> {
            mView.trainingReportSucc(result);

        }, throwable -> {
            // On failure both error callbacks get the same formatted message, with -1 as the
            // status.
            mView.onError(-1, ErrorFormat.format(throwable));
            mView.trainingReportError("-1",ErrorFormat.format(throwable));
        }));
    }

}
