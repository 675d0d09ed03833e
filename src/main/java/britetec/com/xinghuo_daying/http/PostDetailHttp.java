/*
 * Handles a forum post's detail view through three posts to one endpoint: the detail with tag 0,
 * follow or unfollow with tag 2, and like or unlike with tag 3. onRequestSuccess tests the tag and
 * updates only that call's fields. A follow reply therefore leaves the parsed PostDetail and the
 * like state as they were. The getters return the last stored values, which are null or 0 until
 * their reply arrives.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.PostDetail;

/**
 * 帖子详情
 * 
 */
public class PostDetailHttp extends HttpRequest {
	private PostDetail postDetail;
	/**
	 * Set only by a tag-2 reply; requestPostDetail does not fill it in.
	 */
	private String isFollow;
	private String isLike;
	/**
	 * 当前帖子点赞的数量
	 */
	private int likeNum;

	public PostDetail getPostDetail() {
		return postDetail;
	}

	public String getIsFollow() {
		return isFollow;
	}

	public PostDetailHttp(Context context, INetResult iNetResult) {
		super(context, iNetResult);
	}

	public void requestPostDetail(String cpId, String userId) {
		RequestParams params = new RequestParams();
		params.put("act", "cpView");
		params.put("cpId", cpId);
		params.put("userId", userId);
		postRequest("http://app.example/phoneMobile.do", params, 0);
	}

	public void concernOrNot(String cpId, String userId, String isFollow) {
		RequestParams params = new RequestParams();
		params.put("act", "cpFollow");
		params.put("cpId", cpId);
		params.put("userId", userId);
		params.put("isFollow", isFollow);
		postRequest("http://app.example/phoneMobile.do", params, 2);
	}

	public void likeOrNot(String cpId, String userId, String isLike) {
		RequestParams params = new RequestParams();
		params.put("act", "cpLike");
		params.put("cpId", cpId);
		params.put("userId", userId);
		params.put("isLike", isLike);
		postRequest("http://app.example/phoneMobile.do", params, 3);
	}

	@Override
	public void onRequestSuccess(JSONObject response, int method)
			throws IOException {
		Gson gson = new Gson();
		if (method == 0) {
			try {
				// Gson parses the "dataInfo" text into a PostDetail; if the key is missing, the
				// previous object stays in place.
				postDetail = gson.fromJson(response.getString("dataInfo"),
						new TypeToken<PostDetail>() {
						}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (method == 2) {
			try {
				isFollow = response.getString("isFollow");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (method == 3) {
			try {
				// The count is read first, so a reply missing "isLike" updates likeNum but keeps
				// the older isLike.
				likeNum = response.getInt("likeNum");
				isLike = response.getString("isLike");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getIsLike() {
		return isLike;
	}

	public int getLikeNum() {
		return likeNum;
	}

}
