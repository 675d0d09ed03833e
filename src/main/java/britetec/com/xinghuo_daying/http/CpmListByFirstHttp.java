/*
 * Pages through the replies under one community message, 20 rows at a time, and accumulates them
 * in commentsNew. firstRequest resets the page and the list. nextPage advances and sends only
 * while pages remain. onRequestSuccess appends each page and records the reply's totalPage, which
 * nextPage and isHasMore compare against currentPage.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.entity.ThirdComment;

public class CpmListByFirstHttp extends HttpRequest {

	private List<ThirdComment> commentsNew = new ArrayList<ThirdComment>();
	private int rowCountPerPage=20;
	private int currentPage = 1;
	private List<ThirdComment> comments;
	private int totalPage;

	public List<ThirdComment> getCommentsNew() {
		return commentsNew;
	}

	public void setCommentsNew(List<ThirdComment> commentsNew) {
		this.commentsNew = commentsNew;
	}

	public CpmListByFirstHttp(Context context, INetResult iNetResult) {
		super(context, iNetResult);
	}

	public void request(String cpmId) {
		RequestParams params = new RequestParams();
		params.put("act", "cpmListByFirst");
		params.put("cpmId", cpmId);
		// The same id is sent under both cpmId and firstmesId.
		params.put("firstmesId", cpmId);
		params.put("currentPage", currentPage);
		params.put("rowCountPerPage", rowCountPerPage);
		postRequest("http://dy.courseplatform.example/phoneMobile.do", params, 1);
	}

	public void firstRequest(String cpmId) {
		currentPage = 1;
		commentsNew = new ArrayList<ThirdComment>();
		request(cpmId);
	}

	public void nextPage(String cpmId) {
		// currentPage is incremented even when no request follows. With totalPage 3, a call after
		// page 3 sets currentPage to 4 and sends nothing. Before any reply, totalPage is 0, so
		// nothing is sent.
		currentPage++;
		if(currentPage<=totalPage){
			request(cpmId);
		}

	}

	public boolean isHasMore(){
		// Uses strict less-than, so on page 3 of 3 it returns false.
		return currentPage<totalPage;
	}

	@Override
	public void onRequestSuccess(JSONObject jsonObject, int requestCode)
			throws IOException {
		if (requestCode == 1) {
			Gson gson = new Gson();
			try {
				comments = gson.fromJson(jsonObject.getString("dataList"),
						new TypeToken<List<ThirdComment>>() {
						}.getType());
				// Appends rather than replaces, so pages accumulate until firstRequest creates a
				// fresh list.
				commentsNew.addAll(comments);
				totalPage = jsonObject.getInt("totalPage");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
