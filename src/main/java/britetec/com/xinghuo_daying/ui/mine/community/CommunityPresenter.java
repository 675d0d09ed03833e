/*
 * Fetches the community screen's data through ApiFactory and hands it to the view. It loads first
 * pages of replies and followed posts from offset 0, further pages from a given offset, a refetch
 * from one row's offset, and a reply deletion. Each subscription joins mCompositeSubscription.
 * Each failure goes to mView.onError with a code from 0 to 4, which CommunityActivity ignores.
 */
package britetec.com.xinghuo_daying.ui.mine.community;

import britetec.com.xinghuo_daying.ApiFactory;

public class CommunityPresenter extends CommunityContract.Presenter {
    @Override
    public void onAttached() {

    }

    void loadReply() {
        mCompositeSubscription.add(ApiFactory.getMyComments(0)
                .subscribe(reply -> {
                    mView.reply(reply);
                }, throwable -> {
                    mView.onError(0, throwable.getMessage());
                }));
    }

    void loadAttention() {
        mCompositeSubscription.add(ApiFactory.getAttention(0)
                .subscribe(attentions -> {
                    mView.attention(attentions);
                }, throwable -> {
                    mView.onError(1, throwable.getMessage());
                }));
    }

    void loadMoreReply(int size) {
        mCompositeSubscription.add(ApiFactory.getMyComments(size)
                .subscribe(reply -> {
                    mView.loadMoreReply(reply.data);
                }, throwable -> {
                    mView.onError(2, throwable.getMessage());
                }));
    }

    void loadMoreAttention(int size) {
        mCompositeSubscription.add(ApiFactory.getAttention(size)
                .subscribe(attentions -> {
                    mView.loadMoreAttention(attentions.data);
                }, throwable -> {
                    mView.onError(3, throwable.getMessage());
                }));
    }

    /**
     * Requests followed posts starting at the given row index. The view compares the first
     * returned item with the row at that index.
     */
    void refreshAttention(int position) {
        mCompositeSubscription.add(ApiFactory.getAttention(position)
                .subscribe(attentions -> {
                    mView.refreshAttention(attentions);
                }, throwable -> {
                    mView.onError(3, throwable.getMessage());
                }));
    }

    /**
     * The view removes the row at this position only after the server accepts the delete.
     */
    void deleteReply(String id, int position) {
        mCompositeSubscription.add(ApiFactory.deleteReply(id)
                .subscribe(response -> {
                    mView.deleteReply(position);
        }, throwable -> {
            mView.onError(4,throwable.getMessage());
        }));
    }
}
