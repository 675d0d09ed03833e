/*
 * Posts a delApplyRefund action for one podId with request code 2 and ignores the reply. No state
 * is kept between calls.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class DelApplyRefundHttp extends HttpRequest {

	
	public DelApplyRefundHttp(Context context, INetResult iNetResult) {
		super(context, iNetResult);
	}

	public void request(String podId) {
		RequestParams params = new RequestParams();
		params.put("act", "delApplyRefund");
		params.put("podId", podId);
		postRequest("http://dy.courseplatform.example/phoneMobile.do", params, 2);
	}

	/**
	 * The handler is empty, so the response JSON is never read here.
	 */
	@Override
	public void onRequestSuccess(JSONObject jsonObject, int requestCode)
			throws IOException {
	}
}
