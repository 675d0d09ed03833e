/*
 * Defines no request method of its own. It only sets up the inherited HttpRequest with a context
 * and a result listener, and ignores any response.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

public class EditAddressHttp  extends HttpRequest {
	public EditAddressHttp(Context context, INetResult iNetResult) {
		super(context, iNetResult);
	}

	@Override
	public void onRequestSuccess(JSONObject jsonObject, int requestCode)
			throws IOException {

	}
}
