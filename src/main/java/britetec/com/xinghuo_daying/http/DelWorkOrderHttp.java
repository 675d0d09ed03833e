/*
 * Posts act delWorkOrder with the work order id under the key id and request code 3. Nothing is
 * kept from the reply.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class DelWorkOrderHttp  extends HttpRequest {


	public DelWorkOrderHttp(Context context, INetResult iNetResult) {
		super(context, iNetResult);
	}

	public void request(String orderId) {
		RequestParams params = new RequestParams();
		params.put("act", "delWorkOrder");
		params.put("id", orderId);
		postRequest("http://dy.courseplatform.example/phoneMobile.do", params, 3);
	}

	/**
	 * There is no response handling, so calls leave no state behind.
	 */
	@Override
	public void onRequestSuccess(JSONObject jsonObject, int requestCode)
			throws IOException {

	}
}
