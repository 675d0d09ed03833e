/*
 * Sends a Feedback through ApiFactory.putFeedback and reports back to the view. Any emitted
 * response body counts as success and is not read. Any error goes to onError with code 0 and its
 * message.
 */
package britetec.com.xinghuo_daying.ui.mine.help.feedback;

import okhttp3.ResponseBody;

import rx.functions.Action1;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.Feedback;

public class FeedbackPresenter extends FeedbackContract.Presenter {

    @Override
    public void onAttached() {
    }

    public void feedback(Feedback feedback) {
        mCompositeSubscription.add(ApiFactory.putFeedback(feedback)
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        mView.success();
                    }
                }, throwable -> mView.onError(0, throwable.getMessage())));
    }
}
