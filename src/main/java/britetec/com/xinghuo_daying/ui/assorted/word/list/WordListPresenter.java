/*
 * Loads pages of words from the server and removes words for the list screen, handing each result
 * back to the view with the request-type code it was started with. An empty classifyId selects the
 * new-word book endpoint, and any other value loads that category. Each subscription is added to
 * mCompositeSubscription, and total holds the server's word count from the latest successful load
 * so the view can tell whether more pages exist.
 */
package britetec.com.xinghuo_daying.ui.assorted.word.list;

import britetec.com.xinghuo_daying.ApiFactory;

public class WordListPresenter extends WorldListContract.Presenter {

    /**
     * Request-type codes that the view passes in and receives back unchanged in dataResponse,
     * onError and removeSuccess.
     */
    final int DEFAULT = 1;
    final int MORE = 2;
    final int RELOAD = 3;
    final int REMOVE = 4;
    /**
     * Starts at 0 and is updated only by a successful load.
     */
    public int total;

    @Override
    public void onAttached() {
    }

    @Override
    void loadWorlds(int type, String classifyId, int offset) {
        // classifyId must not be null, because equals is called on it.
        if (classifyId.equals("")) { // 加载的是生词本
            loadHttpNewWords(type, offset);
        } else { // 常用词汇
            loadHttpWords(type, classifyId, offset);
        }

    }

    @Override
    void removeWords(String wordId, int position) {
        // The position is not used here; it is returned so the view can match the response to its
        // request.
        mCompositeSubscription.add(ApiFactory.removeWord(wordId).subscribe(responseBody -> {
            mView.removeSuccess(REMOVE, position);
        }, throwable -> {
            mView.onError(REMOVE, throwable.toString());
        }));
    }

    private void loadHttpNewWords(final int type, int offset) {
        mCompositeSubscription.add(ApiFactory.getNewWords(offset).subscribe(model -> {
            total = model.total;
            mView.dataResponse(type, model.data);
        }, throwable -> {
            mView.onError(type, throwable.toString());
        }));
    }

    private void loadHttpWords(final int type, String classifyId, int offset) {
        mCompositeSubscription.add(ApiFactory.getWords(classifyId, offset).subscribe(model -> {
            mView.dataResponse(type, model.data);
            total = model.total;
        }, throwable -> {
            mView.onError(type, throwable.toString());
        }));
    }


}
