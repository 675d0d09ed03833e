/*
 * Posts act delWorkOrderList with the given id under the key id and request code 1. The reply is
 * not read.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class DelWorkOrderListHttp extends HttpRequest {
	public DelWorkOrderListHttp(Context context, INetResult iNetResult) {
		super(context, iNetResult);
	}

	public void request(String orderId) {
		RequestParams params = new RequestParams();
		params.put("act", "delWorkOrderList");
		params.put("id", orderId);
		postRequest("http://dy.courseplatform.example/phoneMobile.do", params, 1);
	}

	/**
	 * The handler is empty, so the class keeps no result and repeated calls are independent.
	 */
	@Override
	public void onRequestSuccess(JSONObject jsonObject, int requestCode)
			throws IOException {

	}
}
