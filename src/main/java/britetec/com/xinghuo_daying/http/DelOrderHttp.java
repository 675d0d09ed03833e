/*
 * Posts act delOrderPast for one order code with request code 3. The reply is neither parsed nor
 * stored.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class DelOrderHttp  extends HttpRequest {


	public DelOrderHttp(Context context, INetResult iNetResult) {
		super(context, iNetResult);
	}

	public void request(String orderCode) {
		RequestParams params = new RequestParams();
		params.put("act", "delOrderPast");
		params.put("orderCode", orderCode);
		postRequest("http://dy.courseplatform.example/phoneMobile.do", params, 3);
	}

	/**
	 * The handler is empty, so the response JSON is dropped and repeated calls share no state.
	 */
	@Override
	public void onRequestSuccess(JSONObject jsonObject, int requestCode)
			throws IOException {

	}
}
