/*
 * Posts a cpsMyList query for the current user and a type. The reply is neither parsed nor stored.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class CpsMyListHttp  extends HttpRequest {


	public CpsMyListHttp(Context context, INetResult iNetResult) {
		super(context, iNetResult);
	}

	public void request(int type) {
		RequestParams params = new RequestParams();
		params.put("act", "cpsMyList");
		// The user id comes from the AppHolder singleton, so a user must be set there before
		// calling or this dereference fails.
		params.put("userId", AppHolder.getInstance().getUser().getId());
		params.put("type", type);
		postRequest("http://dy.courseplatform.example/phoneMobile.do", params, 1);
	}

	@Override
	public void onRequestSuccess(JSONObject jsonObject, int requestCode)
			throws IOException {

	}
}
