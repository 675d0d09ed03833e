/*
 * Loads the reading question detail from either the collection endpoint or the wrong-question
 * endpoint, and sends uncollect requests. Each request's subscription is added to
 * mCompositeSubscription. Load results reach the view through loadDetailSuccess or onError.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.reading_detail;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

/**
 * 描述：收藏题目的英语阅读Presenter
 */
public class CollectionReadingPresenter extends CollectionReadingContract.Presenter {
    @Override
    public void onAttached() {

    }

    /**
     * isCollection picks the endpoint; both branches pass the same id and type and report back the
     * same way.
     */
    void loadDetail(boolean isCollection, String id, String type) {
        if (isCollection) {
            getCollectionDetail(id, type);
        } else {
            getWrongQuestionDetail(id, type);
        }
    }


    /**
     * 收藏的英语阅读详情
     *
     * @param questionId
     * @param type
     */
    private void getCollectionDetail(String questionId, String type) {
        // On failure the view is told through onError.
        mCompositeSubscription.add(ApiFactory.getCollectionDetail(questionId, type)
                .subscribe(
                        detail -> {
                            mView.loadDetailSuccess(detail);
                        },
                        throwable -> {
                            // Errors carry a fixed code of -1 and the message built by
                            // ErrorFormat.
                            mView.onError(-1, ErrorFormat.format(throwable));
                        }
                ));
    }


    /**
     * 错题题目详情
     *
     * @param questionId
     * @param type
     */
    private void getWrongQuestionDetail(String questionId, String type) {
        mCompositeSubscription.add(ApiFactory.getWrongQuestionDetail(questionId, type)
                .subscribe(
                        detail -> {
                            mView.loadDetailSuccess(detail);
                        },
                        throwable -> {
                            mView.onError(-1, ErrorFormat.format(throwable));
                        }
                ));
    }

    /**
     * 取消收藏题目
     *
     * @param questionItemId
     */
    @Override
    void deleteCollect(String questionType, String questionItemId) {
        // The success and error handlers are empty; the activity updates its list and result code
        // right after calling this, without waiting.
        mCompositeSubscription.add(
                ApiFactory.deleteCollect(questionType, questionItemId)
                        .subscribe(
                                responseBody -> {

                                },
                                throwable -> {

                                }
                        )
        );
    }
}
