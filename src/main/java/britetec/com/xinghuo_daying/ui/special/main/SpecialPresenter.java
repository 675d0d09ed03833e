/*
 * Fetches the special's modules and explanations through ApiFactory and hands each result to the
 * matching view callback. It also reports explanation views. Every subscription is added to
 * mCompositeSubscription. The two load methods report failures through onError with code -1 and a
 * formatted message. addExplainNum discards both its response and any error, so a failed count is
 * silent.
 */
package britetec.com.xinghuo_daying.ui.special.main;

import okhttp3.ResponseBody;
import rx.functions.Action1;

import britetec.com.xinghuo_daying.ApiFactory;
import britetec.com.xinghuo_daying.utils.ErrorFormat;

public class SpecialPresenter extends SpecialContract.Presenter {

    @Override
    public void onAttached() {

    }

    /**
     * id selects the special and type is its content type. Both come straight from
     * SpecialActivity.special.
     */
    void loadModelList(String id, String type) {
        mCompositeSubscription.add(
                ApiFactory.getSpPaperModel(id, type)
                        .subscribe(specialModels -> mView.loadModelSuccess(specialModels), throwable -> {
                            mView.onError(-1, ErrorFormat.format(throwable));
                        }));
    }

    void loadExplainList(String type) {
        mCompositeSubscription.add(
                ApiFactory.getSpExplains(type)
                        .subscribe(specialExplains -> mView.loadExplainsSuccess(specialExplains), throwable -> {
                            mView.onError(-1, ErrorFormat.format(throwable));
                        }));
    }

    /**
     * Fire-and-forget: neither callback touches the view, so nothing on screen depends on this
     * call.
     */
    void addExplainNum(String id) {
        mCompositeSubscription.add(
                ApiFactory.addExplainNum(id)
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        })
        );
    }

}
