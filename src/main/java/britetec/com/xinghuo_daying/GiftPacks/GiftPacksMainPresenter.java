/*
 * Loads gift pack home data over HTTP for the user's level type and hands it to the view.
 * requestData starts the request with this presenter as the result callback. onRequestSuccess
 * stores the parsed MainPageInfo in mData, which the activity reads back through getData.
 */
package britetec.com.xinghuo_daying.GiftPacks;

import com.britetec.asynchttp.interf.INetResult;

import java.util.List;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.bean.BannersBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.MainPageInfo;
import britetec.com.xinghuo_daying.GiftPacks.http.GiftMainHttp;

public class GiftPacksMainPresenter extends GiftPacksMainContract.Presenter implements INetResult {
    private GiftMainHttp giftMainHttp;

    @Override
    protected void requestData() {
        super.requestData();
        giftMainHttp = new GiftMainHttp(mContext, this);
        giftMainHttp.request(AppHolder.getInstance().getLevelType());
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        switch (requestCode) {
            case 0:
                mData = giftMainHttp.getMainPageInfo();
                List<BannersBean> pagerList = mData != null ? mData.getBanners() : null;
                // The view is told to refresh only when banners exist and a view is still
                // attached, so null data, an empty list or a destroyed activity all end here
                // silently.
                if (pagerList != null && !pagerList.isEmpty() && mView != null) {
                    mView.updateViewpager();
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, String errorCode, String errorInfo) {

    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {

    }

    @Override
    public void onNoConnect() {

    }
}
