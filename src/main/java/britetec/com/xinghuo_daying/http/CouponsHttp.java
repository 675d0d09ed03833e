/*
 * Wraps four coupon calls to the shared endpoint, each sending the AppHolder user id. They list
 * the user's coupons by status and page, list the coupons usable for an order, claim coupons, and
 * list the coupon templates for a banner. onRequestSuccess switches on the request code to choose
 * the field for the parsed array: codes 0 to 2 fill the user's coupons, 7 the order coupons, 8 the
 * claimed coupons plus a success message, and 4 the banner templates.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.CouponTemplate;
import britetec.com.xinghuo_daying.entity.Coupons;

public class CouponsHttp extends HttpRequest {
    public CouponsHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    /**
     * Each list stays null until a reply under its request code has parsed.
     */
    private List<Coupons> myCouponsList;
    private List<Coupons> availableCouponsList;
    private List<Coupons> receivedCoupons;
    private List<CouponTemplate> bannerTemplates;
    private String sucInfo = "";

    /*
     * 我的优惠券
     *
     * @param status 优惠券状态
     */
    public void requestMyCouponList(String status, int currentPage, int code) {
        // The code argument is passed on unchanged. The handler stores replies for codes 0, 1 and
        // 2 in myCouponsList, and any code other than those or 4, 7 and 8 parses nothing. The page
        // size is fixed at 10.
        RequestParams params = new RequestParams();
        params.put("act", "myCouponList");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("couponStatus", status);
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", 10);
        postRequest("http://mobile.example/phoneMobile.do", params, code);
    }

    /**
     * Each parsed reply replaces the list instead of appending to it, so it holds a single page.
     */
    public List<Coupons> getMyCouponsList() {
        return myCouponsList;
    }

    /* 查询订单可用优惠券
    *
    * @param orderAmount 订单金额
    * */
    public void requestAvailableCoupons(String productType, String productId, String orderAmount) {
        RequestParams params = new RequestParams();
        params.put("act", "orderAvailableCoupons");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("productType", productType);
        params.put("productId", productId);
        params.put("orderAmount", orderAmount);
        postRequest("http://mobile.example/phoneMobile.do", params, 7);
    }

    public List<Coupons> getAvailableCouponsList() {
        return availableCouponsList;
    }

    /*
    * 领取优惠券
    *
    * @param templateId 模版id
    * */
    public void gainCoupons(String channel, String contentId, String templateId) {
        RequestParams params = new RequestParams();
        params.put("act", "gainCoupons");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("channel", channel);
        params.put("contentId", contentId);
        // templateId is optional; when it is null the parameter is left out of the request.
        if (templateId != null) params.put("templateId", templateId);
        postRequest("http://mobile.example/phoneMobile.do", params, 8);
    }

    public List<Coupons> getReceivedCoupons() {
        return receivedCoupons;
    }

    /*
    * 获取广告位优惠券
    */
    public void couponTemplateList(String bannerId) {
        RequestParams params = new RequestParams();
        params.put("act", "couponTemplateList");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("bannerId", bannerId);
        params.put("bannerVersion", "3");
        postRequest("http://mobile.example/phoneMobile.do", params, 4);
    }

    public List<CouponTemplate> getBannerTemplates() {
        return bannerTemplates;
    }

    /**
     * Holds the message from the last code 8 reply in which both dataList and sucInfo parsed;
     * until then it keeps its initial value.
     */
    public String getSucInfo() {
        return sucInfo;
    }

    public static String demostr = "[{\"id\":\"4fede6c3bced4a81a43d540a801842fb\",\"invalidTime\":\"2017-02-13\",\"minMoney\":100,\"picked\":\"1\",\"discountMoney\":10,\"prodType\":\"1\",\"name\":\"优惠券21\",\"effectTime\":\"2017-01-01\",\"effectPeriod\":7},{\"id\":\"6e49a68a3b914dc78d048c0771dfd5a2\",\"invalidTime\":\"2017-02-13\",\"minMoney\":100,\"picked\":\"1\",\"discountMoney\":10,\"prodType\":\"2\",\"name\":\"优惠券22\",\"effectTime\":\"2017-01-18\",\"effectPeriod\":7}]";

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        // There is no default branch, so a reply under any other code is dropped without parsing.
        switch (requestCode) {
            case 0:
            case 1:
            case 2:
                try {
                    // Coupons arrive under dataList as a JSON array, which is turned back into a
                    // string for Gson. A missing array only prints a JSONException and leaves the
                    // field as it was.
                    myCouponsList = gson.<List<Coupons>>fromJson(jsonObject.getJSONArray("dataList").toString(), new TypeToken<List<Coupons>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    availableCouponsList = gson.<List<Coupons>>fromJson(jsonObject.getJSONArray("dataList").toString(), new TypeToken<List<Coupons>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    receivedCoupons = gson.<List<Coupons>>fromJson(jsonObject.getJSONArray("dataList").toString(), new TypeToken<List<Coupons>>() {
                    }.getType());
                    // sucInfo is read after the coupon list, so a reply whose dataList is missing
                    // keeps the earlier sucInfo as well.
                    sucInfo = jsonObject.getString("sucInfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    // Banner templates come under couponTemplateList and not dataList.
                    bannerTemplates = gson.<List<CouponTemplate>>fromJson(jsonObject.getJSONArray("couponTemplateList").toString(), new TypeToken<List<CouponTemplate>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
