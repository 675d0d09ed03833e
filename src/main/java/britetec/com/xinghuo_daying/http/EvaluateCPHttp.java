/*
 * Submits a comment, optionally with images as a multipart upload, and reads back a result code,
 * message, comment count and coupon templates. The num counter gates sending. onRequestSuccess and
 * onRequestFailed reset it, after which the parsed values stay readable through the getters and
 * the public code and msg fields.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.CouponTemplate;

public class EvaluateCPHttp extends HttpRequest {


	private int num = 0;
	private int commentNum;
	private List<CouponTemplate> templateList;

	public int getCommentNum() {
		return commentNum;
	}

	public List<CouponTemplate> getTemplateList() {
		return templateList;
	}

	public EvaluateCPHttp(Context context, INetResult iNetResult) {
		super(context, iNetResult);
	}

	public void evaluateCP(String cpId, String userId, String content,
			String cpmId, List<InputStream> cpmImgeList, String firstmesId) {
		RequestParams params = new RequestParams();
		params.put("cpId", cpId);
		params.put("userId", userId);
		params.put("content", content);
		params.put("cpmId", cpmId);
		params.put("firstmesId", firstmesId);
		if (cpmImgeList != null && cpmImgeList.size() > 0) {
			for (int i = 0; i < cpmImgeList.size(); i++) {
				InputStream cpmImage = cpmImgeList.get(i);
				// Images are sent under keys built from their index. With three streams, the keys
				// are cpmImge0, cpmImge1 and cpmImge2.
				params.put("cpmImge" + (0 + i), cpmImage);
			}
		}
		params.setForceMultipartEntityContentType(true);
		// Forces the multipart content type even when there are no images, and lets RequestParams
		// close the streams once they are sent.
		params.setAutoCloseInputStreams(true);
		// only send while no earlier submission is pending; reset when it is answered or fails
		if (num == 0) {
			postRequest("http://dy.courseplatform.example/phoneMobile.do?act=ANAddMessage", params,
					0);
		} else if (cpmImgeList != null) {
			// A submission that is not sent never hands its streams over, so they are closed here.
			for (InputStream cpmImage : cpmImgeList) {
				try {
					if (cpmImage != null) {
						cpmImage.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Counts every call, whether sent or not. A second call before any reply sees num 1 and is
		// skipped.
		num++;
	}

	public String code;
	public String msg;

	@Override
	public void onRequestSuccess(JSONObject jsonObject, int requestCode)
			throws IOException {
		if (requestCode == 0) {
			num = 0;
			try {
				// code and msg are set before commentNum and couponTemplateList are read. If a
				// later key is missing, they are still updated while templateList keeps its old
				// value.
				code = jsonObject.getString("succeed");
				msg = jsonObject.getString("sucInfo");
				commentNum = jsonObject.getInt("commentNum");
				templateList = new Gson().fromJson(
						jsonObject.getJSONArray("couponTemplateList")
								.toString(),
						new TypeToken<List<CouponTemplate>>() {
						}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void onRequestFailed(int requestCode) {
		num = 0;
	}
}
