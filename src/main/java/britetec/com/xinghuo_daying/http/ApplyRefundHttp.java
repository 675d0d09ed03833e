/*
 * Uploads a refund application as a multipart form, with the act named in the URL query rather
 * than in a form field. Both methods fill the same fields and attach any image streams as
 * cpmImge1, cpmImge2 and so on. requestOnlyMoney also sends productStatus. Each method posts under
 * tag 3, and onRequestSuccess keeps nothing from the response.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

public class ApplyRefundHttp extends HttpRequest
{
    public ApplyRefundHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }

    /**
     * 申请退款
     * @param podId
     * @param rrId
     * @param remark
     * @param type
     * @param cpmImgeList
     */
    public void requestOnlyMoney( String podId, String rrId, String remark , int type ,
                              int productStatus ,List<InputStream> cpmImgeList)
    {
        RequestParams params = new RequestParams();
        params.put("podId", podId );
        params.put("rrId", rrId );
        params.put("remark", remark );
        params.put("type", type);
        params.put("productStatus", productStatus);
        params.put("podId", podId );
        // A null or empty list simply adds no image parts.
        if (cpmImgeList!=null && cpmImgeList.size() > 0)
            for (int i = 0 ; i < cpmImgeList.size();i++)
            {
                InputStream file = cpmImgeList.get(i);
                // Part names start at 1, so a list of three streams yields cpmImge1, cpmImge2 and
                // cpmImge3.
                params.put("cpmImge"+(i+1), file);
            }
        // Multipart encoding is forced even when no stream was added, so the request always has
        // the same content type.
        params.setForceMultipartEntityContentType(true);
        postRequest("http://app.example/phoneMobile.do?act=applyRefund", params, 3);
    }

    /**
     * Builds the same form as requestOnlyMoney, but without productStatus.
     */
    public void request( String podId, String rrId, String remark , int type ,List<InputStream> cpmImgeList)
    {
        RequestParams params = new RequestParams();
        params.put("podId", podId );
        params.put("rrId", rrId );
        params.put("remark", remark );
        params.put("type", type);
        params.put("podId", podId );
        if (cpmImgeList!=null && cpmImgeList.size() > 0)
            for (int i = 0 ; i < cpmImgeList.size();i++)
            {
                InputStream file = cpmImgeList.get(i);
                params.put("cpmImge"+(i+1), file);
            }
        params.setForceMultipartEntityContentType(true);
        postRequest("http://app.example/phoneMobile.do?act=applyRefund", params, 3);
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {

    }
}
