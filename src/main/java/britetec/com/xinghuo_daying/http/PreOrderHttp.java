/*
 * Places two kinds of pre-order on the phoneMobile endpoint and keeps the order code, total amount
 * and id that the server returns for each. preOrder sends a multi-item order and is tagged with
 * request code 1. Its item ids and counts are flattened into numbered parameters. preOrder2 sends
 * a single-product order tagged 110. The handler fills the plain fields for code 1 and the fields
 * ending in 2 for code 110, so a reply to one call never overwrites the results of the other.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预下单
 */
public class PreOrderHttp extends HttpRequest{
    public PreOrderHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public String getOrderCode() {
        return orderCode;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public String getOrderCode2() {
        return orderCode2;
    }

    public double getSumMoney2() {
        return sumMoney2;
    }

    public String getId2() {
        return id2;
    }

    public String getId() {
        return id;
    }

    /**
     * The plain fields hold preOrder results and the fields ending in 2 hold preOrder2 results.
     * Each stays null or 0 until a reply with its request code is parsed.
     */
    private String orderCode,orderCode2;
    private double sumMoney,sumMoney2;

    private String id;

    private String id2;
    /**
     * 预定下单
     */
    public void preOrder(String userId,int idsCount, List<String> pscIds,List<Integer> pscCount
            , String  addressId,double  money,String remark,int payType
                         ,String version,String couponId) {
        RequestParams params=new RequestParams();
        params.put("act", "preOrder");
        params.put("userId", userId);
        // idsCount is sent as given and is not checked against the sizes of pscIds or pscCount.
        params.put("idsCount",idsCount);
        if (pscIds!=null&&pscIds.size()>0) {
            // Parameter names start at 1, so ids ["a", "b"] become pscIds1=a and pscIds2=b. A null
            // or empty list adds no parameters.
            for (int i = 0;i<pscIds.size();i++){
                String pscId=pscIds.get(i);
                params.put("pscIds"+(i+1),pscId);
            }
        }
        if (pscCount!=null&&pscCount.size()>0) {
            // Counts are numbered the same way, so pscCount1 belongs with pscIds1 only if the
            // caller keeps both lists in the same order.
            for (int i = 0; i < pscCount.size(); i++) {
                int psc = pscCount.get(i);
                params.put("pscCount"+(i+1),psc);
            }
        }
        params.put("addressId", addressId);
        params.put("money", money);
        params.put("remark",remark);
        params.put("payType", payType);
        params.put("version", version);
        // The coupon is optional and is left out entirely when null.
        if(couponId != null)
            params.put("couponId", couponId);
        postRequest("http://exam-api.example/phoneMobile.do", params, 1);

    }

    /**
     * 预下单(时间)
     * @param userId 用户ID
     * @param num  商品数量
     * @param pcIds 商品ID
     * @param addressId 地址ID
     * @param remark 备注
     * @param productFtype 商品类型
     * @param productId 商品ID
     * @param version 版本号
     * @param couponId 优惠卷
     */
    public void preOrder2(String userId,int num,String pcIds,String addressId
                    ,String remark,int productFtype,String productId,String version,String couponId) {
        RequestParams params=new RequestParams();
        params.put("act", "preOrderTime");
        params.put("userId", userId);
        params.put("num",num);
        params.put("pcIds",pcIds);
        params.put("addressId", addressId);
        params.put("remark",remark);
        params.put("productFtype",productFtype);
        params.put("productId",productId);
        params.put("version", version);
        params.put("fromType", "1");
        if(couponId != null)
            params.put("couponId", couponId);

        // Code 110 sends the reply to the second set of result fields, which keeps the preOrder
        // results intact.
        postRequest("http://exam-api.example/phoneMobile.do", params, 110);

    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        if (requestCode==1){
            try {
                orderCode=response.getString("orderCode");
                // If a key is missing, fields read before it are already updated while later ones
                // keep earlier values. The exception is only printed.
                sumMoney=response.getDouble("sumMoney");
                id = response.getString("id");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestCode==110) {
            try {
                orderCode2 = response.getString("orderCode");
                sumMoney2 = response.getDouble("sumMoney");
                id2 = response.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
