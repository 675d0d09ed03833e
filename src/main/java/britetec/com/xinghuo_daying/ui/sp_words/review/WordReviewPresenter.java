/*
 * Sends word results to ApiFactory for the review screen; request outcomes are not passed back to
 * the view.
 */
package britetec.com.xinghuo_daying.ui.sp_words.review;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.model.SPWordReport;

public class WordReviewPresenter extends WordReviewContract.Present{

    @Override
    public void onAttached() {

    }

    /**
     * 上传该生词到我的生词本
     * @param wordId 词ID
     */
    void addWrongWord(String wordId) {
        // Both the success and the error callbacks are empty, so the result and any failure are
        // ignored.
        mCompositeSubscription.add(ApiFactory.addWrongWord(wordId).subscribe(responseBody->{

        },throwable -> {

        }));
    }

    /**
     * 上传专项练习单词完成情况
     */
    void postReport(SPWordReport report) {
        // The global refresh flag is set before the request and stays set whether or not the
        // upload succeeds.
        Config.FLAG_NEED_REFRESH = true;
        mCompositeSubscription.add(ApiFactory.postSPWReport(report).subscribe(responseBody-> {

        }, throwable -> {

        }));
    }
}
