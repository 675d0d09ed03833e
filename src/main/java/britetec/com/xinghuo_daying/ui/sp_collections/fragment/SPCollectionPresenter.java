/*
 * Routes a list request to one of two ApiFactory calls by mode: saved items, or wrong answers. It
 * sends the result, or a formatted error with code -1, to the view.
 */
package britetec.com.xinghuo_daying.ui.sp_collections.fragment;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.SPCollection;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class SPCollectionPresenter extends SPCollectionListContract.Presenter {

    /**
     * In wrong-answer mode `page_size` is not sent, and `start` is passed on as the page index.
     */
    void loadList(boolean isCollection, String type, int start, int page_size){
        if (isCollection){
            loadCollectionList(type, start, page_size);
        }else {
            loadWrongList(type, start);
        }
    }



    /**
     * Both the offset and the page size go to the server, which lets refreshList ask for every row
     * it already shows in one request.
     */
    private void loadCollectionList(String type, int start, int page_size){
        mCompositeSubscription.add(
                ApiFactory.getSPCollectionList(type, start, page_size)
                .subscribe(
                        collection -> mView.loadListSuccess(collection),
                        e -> mView.onError(-1, ErrorFormat.format(e))
                )
        );
    }

    /**
     * Fails the same way as loadCollectionList: the formatted message goes to onError with code
     * -1.
     */
    private void loadWrongList(String type, int page_index){
        mCompositeSubscription.add(
                ApiFactory.getSPWrongQuestionList(type, page_index)
                .subscribe(
                        collection -> mView.loadListSuccess(collection),
                        e -> mView.onError(-1, ErrorFormat.format(e))
                )
        );
    }

    @Override
    public void onAttached() {

    }
}
