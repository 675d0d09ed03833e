/*
 * Fetches the question detail from the collection endpoint or the wrong-question endpoint, and
 * sends uncollect requests for the single-question screen. Each subscription is added to
 * mCompositeSubscription. Only successful loads reach the view, through loadDetailSuccess.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.write_trans_detail;

import britetec.com.xinghuo_daying.ApiFactory;

/**
 * 描述：收藏书面表达/翻译Presenter
 */
public class CollectionWriteTransPresenter extends CollectionWriteTransContract.Presenter{
    @Override
    public void onAttached() {

    }

    /**
     * 加载收藏或错题题目的详情
     * @param isCollection
     * @param questionId
     * @param type
     */
    void loadDetail(boolean isCollection, String questionId, String type) {
        // isCollection selects the endpoint; both branches forward the same id and type.
        if (isCollection) {
            getCollectionDetail(questionId, type);
        } else {
            getWrongQuestionDetail(questionId, type);
        }
    }

    /**
     * 收藏的题目详情
     *
     * @param questionId
     * @param type
     */
    private void getCollectionDetail(String questionId, String type) {
        // The loaded detail is passed straight to the view; only the success path calls back into
        // it.
        mCompositeSubscription.add(ApiFactory.getCollectionDetail(questionId, type)
                .subscribe(
                        detail -> {
                            mView.loadDetailSuccess(detail);
                        },
                        throwable -> {

                        }
                ));
    }

    /**
     * 错题的题目详情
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

                        }
                ));
    }

    @Override
    void deleteCollect(String type, String id) {
        // The outcome is not reported; the activity shows its toast and closes without waiting for
        // this request.
        mCompositeSubscription.add(
                ApiFactory.deleteCollect(type, id)
                        .subscribe(
                                responseBody -> {

                                },
                                throwable -> {

                                }
                        )
        );
    }

}
