package britetec.com.xinghuo_daying.ui.giftpack.evaluation;

import britetec.com.xinghuo_daying.ApiFactory;

/**
 * Runs the two list requests and hands the results to the attached view. Nothing is requested on
 * attach, so loading starts only when the view calls a getter.
 */
public class EvaluationListPresenter extends EvaluationListContract.Presenter {
    @Override
    public void onAttached() {
    }

    protected void getEvaluationTotalInfo() {
        // The subscription is kept in mCompositeSubscription, and any failure is sent to onError
        // with code -1 and the throwable's message.
        mCompositeSubscription.add(ApiFactory.getEvaluationList()
                .subscribe(evaluationItemBeans -> {
                    mView.evaluationDataSuc(evaluationItemBeans);
                }, throwable -> mView.onError(-1, throwable.getMessage())));
    }

    protected void getSelfPapers() {
        // Same flow as the evaluation request, but it asks for the user's own papers, and both
        // results arrive through evaluationDataSuc.
        mCompositeSubscription.add(ApiFactory.getSelfPapers()
                .subscribe(evaluationItemBeans -> {
                    mView.evaluationDataSuc(evaluationItemBeans);
                }, throwable -> mView.onError(-1, throwable.getMessage())));
    }
}
