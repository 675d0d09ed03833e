/*
 * Runs each comment request through ApiFactory and adds the subscription to the shared
 * mCompositeSubscription. Success goes to one View callback, and failure goes to onError with its
 * own tag: 0 for the first page, 1 for load-more, 2 for send and 3 for like. Both list calls fetch
 * pages of 5 starting at the given offset.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_all_comment;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.RequestComment;
import britetec.com.xinghuo_daying.model.RequestPraise;

/**
 * 全部评论界面
 */

public class AllCommentPresenter extends AllCommentContract.Presenter {
    @Override
    public void onAttached() {

    }

    @Override
    void loadCommentListData(String tag, String object, int start) {
        // Fixed page size of 5 beginning at start; the view replaces its list with the result.
        mCompositeSubscription.add(ApiFactory.getFiveComments(tag,object,start,5)
                .subscribe(dataList ->{
                    mView.dataResponse(dataList);
        },throwable -> mView.onError(0, throwable.getMessage())));
    }

    @Override
    void loadMore(String tag, String object, int start) {

        mCompositeSubscription.add(ApiFactory.getFiveComments(tag,object,start, 5)
                .subscribe(dataList -> mView.loadMore(dataList), throwable -> mView.onError(1, throwable.getMessage())));
    }

    @Override
    void sendComment(RequestComment comment) {
        // Errors here pass throwable.toString(), so the message includes the exception class,
        // unlike the other methods.
        mCompositeSubscription.add(ApiFactory.submitComment(comment)
                .subscribe(responseBody -> {
                    mView.sendCommentSucess();
                }, throwable -> mView.onError(2, throwable.toString())));
    }

    /**
     * Not part of the contract; the activity calls it on the concrete presenter, and success only
     * reaches the empty praiseSuccess.
     */
    void praise(RequestPraise requestPraise) {
        mCompositeSubscription.add(ApiFactory.addPraise(requestPraise)
                .subscribe(responseBody -> {
                    mView.praiseSuccess();
                }, throwable -> mView.onError(3, throwable.getMessage())));
    }
}
