/*
 * Loads word categories from the API and hands them to the view after adding one fixed local
 * entry.
 */
package britetec.com.xinghuo_daying.ui.assorted.word.classify;

import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.WordClassify;

public class WordClassifyPresenter extends WordClassifyContract.Presenter {

    @Override
    void loadWorlds() {
        mCompositeSubscription.add(ApiFactory.getWordClassify()
                .subscribe(list -> {
                    formatData(list);
                }, e -> mView.onError(0, e.toString())));
    }
    /**
     * Inserts an entry with an empty id and a fixed name at index 0 of the list it was given. Five
     * server categories therefore reach the view as six, and the list must accept add.
     */
    private void formatData(List<WordClassify> list) {
        WordClassify classify=new WordClassify();
        classify.id="";
        classify.name="生词本";
        list.add(0, classify);
        mView.dataResponse(list);
    }

    @Override
    public void onAttached() {
    }
}
