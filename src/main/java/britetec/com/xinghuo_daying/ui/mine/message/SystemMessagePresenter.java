/*
 * Sends message list, delete and detail requests through ApiFactory. Each subscription is added to
 * mCompositeSubscription, and results are forwarded to the view.
 */
package britetec.com.xinghuo_daying.ui.mine.message;

import rx.functions.Action1;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.SystemMessage;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class SystemMessagePresenter extends SystemMessageContract.Presenter {


    @Override
    public void onAttached() {
    }


    public void refresh() {
        // Offset 0 asks for the first page; the view replaces its list with the result.
        mCompositeSubscription.add(ApiFactory.getMessages(0)
                .subscribe(model -> mView.refresh(model), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mView.onError(e.getMessage());
                    }
                }));

    }

    /**
     * count is the number of rows already shown and is used as the offset of the next page.
     */
    public void loadMore(int count) {
        mCompositeSubscription.add(ApiFactory.getMessages(count)
                .subscribe(model -> mView.loadMore(model.data), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mView.onError(e.getMessage());
                    }
                }));
    }

    /**
     * The row position is passed through unchanged so the view removes the row the user confirmed.
     */
    void deleted(final int position, String id) {
        mCompositeSubscription.add(ApiFactory.deleteMessage(id)
                .subscribe(
                        temp -> mView.deleted(position),
                        e -> mView.onError(e.getMessage())));
    }

    void loadMessageDetail(SystemMessage message) {
        mCompositeSubscription.add(ApiFactory.getMessageDetail(message.getId())
                .subscribe(result -> {
                    // 修改已读状态
                    message.setIsRead(1);
                    // The read flag was set on the list's own item, while the fetched result is
                    // what gets opened.
                    mView.detail(result);
                }, e -> {
                    // The user is told why the message does not open.
                    ToastUtil.show(e.getMessage());
                }));
    }


}
