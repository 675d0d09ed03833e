/*
 * Asks the server to make one address the current user's default, using act defaultMyAddress and
 * request code 2. The reply is ignored.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class DefaultMyAddressHttp extends HttpRequest {
	public DefaultMyAddressHttp(Context context, INetResult iNetResult) {
		super(context, iNetResult);
	}

	public void request(String id) {
		RequestParams params = new RequestParams();
		params.put("act", "defaultMyAddress");
		// Requires AppHolder to hold a user, because the result of getUser() is dereferenced
		// directly.
		params.put("userId", AppHolder.getInstance().getUser().getId());
		params.put("id", id);
		postRequest("http://dy.courseplatform.example/phoneMobile.do", params, 2);
	}

	@Override
	public void onRequestSuccess(JSONObject jsonObject, int requestCode)
			throws IOException {

	}
}
