/*
 * Fetches the paper catalog, flattens it for the sectioned grid and submits the user's chosen
 * paper. Both requests are added to mCompositeSubscription, and any error reaches the view as
 * onError with request code 1.
 */
package britetec.com.xinghuo_daying.ui.assorted.paper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.model.Paper;
import britetec.com.xinghuo_daying.model.PaperCata;
import britetec.com.xinghuo_daying.model.PaperType;

public class PaperSelectPresenter extends PaperSelectContract.Presenter{
    /**
     * Reused across loads and cleared before each rebuild; the activity copies its contents into
     * its own list with addAll.
     */
    private List<PaperType> paperTypes;

    @Override
    void loadPapers() {
        mCompositeSubscription.add(ApiFactory.getPaperCatalog()
                .subscribe(paperCatas -> formatData(paperCatas), throwable -> mView.onError(1, throwable.toString())));
    }

    // Flattens catalogs into a header entry followed by one entry per paper, each keeping its index in the catalog
    private void formatData(List<PaperCata> paperCatas) {
        if (paperTypes == null) {
            paperTypes = new ArrayList<>();
        }
        paperTypes.clear();
        for (PaperCata cata : paperCatas) {
            paperTypes.add(new PaperType(true, cata.name));
            for (Paper paper : cata.paperList) {
                PaperCata _paper = new PaperCata();
                _paper.name = cata.name;
                _paper.id = cata.id;
                _paper.paperList = cata.paperList;
                // indexOf gives the position of the first element equal to paper. For a catalog
                // with papers p0 and p1, the output is a header, then an entry with index 0, then
                // an entry with index 1.
                _paper.index = cata.paperList.indexOf(paper);
                paperTypes.add(new PaperType(_paper));
            }
        }
        mView.paperResponse(paperTypes);
    }

    @Override
    void selectPaper(String id) {
        mCompositeSubscription.add(ApiFactory.putPaper(id)
                .subscribe(responseBody -> mView.putSuccess(), throwable -> mView.onError(1, throwable.toString())));
    }

    @Override
    public void onAttached() {

    }
}
