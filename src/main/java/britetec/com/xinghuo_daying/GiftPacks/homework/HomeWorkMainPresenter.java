/*
 * Loads the exercise list for the homework screen. requestData starts a GetExerciseListHttp
 * request with this presenter as its result listener, and the callbacks store the returned beans
 * and notify the view. Each callback that notifies the view first checks that the view is still
 * attached.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework;

import com.britetec.asynchttp.interf.INetResult;

import britetec.com.xinghuo_daying.GiftPacks.http.GetExerciseListHttp;

public class HomeWorkMainPresenter extends HomeWorkMainContract.Presenter
        implements INetResult{
/**返回的数据为List<HomeWorkBean>
 *题型为：
 * 1.听力
 * 2.阅读
 * 3.翻译
 * 4.写作
 */
    private GetExerciseListHttp  getExerciseListHttp;
    @Override
    protected void requestData() {
        super.requestData();
        // A new request object is made on every call, so getHomeWorkBeanList in the callback reads
        // this response.
        getExerciseListHttp =new GetExerciseListHttp(getContext(),this);
        /**
         * 请求练习列表
         * 返回的数据为List<HomeWorkBean> bean
         */
        getExerciseListHttp.request("01");

    }

    @Override
    public void onRequestSuccess(int requestCode) {
                if(mView==null) {
                    return;
                }
                // A null or empty list is handled like an error, so the activity shows its failure
                // view rather than an empty list.
                if(getExerciseListHttp.getHomeWorkBeanList()!=null&&getExerciseListHttp.getHomeWorkBeanList().size()>0) {
                    setData(getExerciseListHttp.getHomeWorkBeanList());
                    mView.onRequestSuccess();
                }else {
                    //显示无课后作业
                    mView.onRequestFaild();
                }

    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {
            if(mView!=null) {
                mView.onRequestFaild();
            }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        if(mView!=null) {
            mView.onRequestFaild();
        }
    }

    @Override
    public void onNoConnect() {

    }



}
