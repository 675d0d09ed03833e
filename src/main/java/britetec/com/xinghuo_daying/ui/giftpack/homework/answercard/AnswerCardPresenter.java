/*
 * Sends a finished paper to the server and passes the result to the answer-card view.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.answercard;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.SubmitPaperBean;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class AnswerCardPresenter extends AnswerCardContract.Presenter
{

    @Override
    public void onAttached() {

    }

    /**
     * On success the report goes to the view. Any failure reaches onError with code -1 and a
     * formatted message. The subscription is added to the shared composite.
     */
    public void addTrainingReport(SubmitPaperBean submitPaperBean) {
        mCompositeSubscription.add(
                ApiFactory.addTrainingReport(submitPaperBean)
                        .subscribe(result -> mView.addTrainingReportSucc(result), t -> mView.onError(-1, ErrorFormat.format(t)))
        );
    }
}
