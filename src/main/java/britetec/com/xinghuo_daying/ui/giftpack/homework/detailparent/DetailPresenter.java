/*
 * Sends the question-detail and save-history requests through ApiFactory and passes each outcome
 * to the attached view. Every subscription is added to the inherited mCompositeSubscription. Any
 * failure reaches the view as onError with code -1 and a message built by ErrorFormat.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.QuitBean;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class DetailPresenter extends DetailContract.Presenter {

    private static final String TAG = "DetailPresenter";
    @Override
    public void onAttached() {

    }

    public void giftExercises(String id,int isHistory){
        mCompositeSubscription.add(ApiFactory.giftExercises(id,isHistory)
                .subscribe(
                        questionDetailBean -> mView.loadDetailSucc(questionDetailBean),
                        throwable -> mView.onError(-1,ErrorFormat.format(throwable))
                ));
    }

    /**
     * The response body is ignored, and success alone triggers saveHistorySucc.
     */
    public void saveHistory(QuitBean bean){
        mCompositeSubscription.add(ApiFactory.saveHistory(bean)
                .subscribe(responseBody -> {
                    mView.saveHistorySucc();
                }
                ,throwable -> mView.onError(-1,ErrorFormat.format(throwable))
        ));
    }
}
