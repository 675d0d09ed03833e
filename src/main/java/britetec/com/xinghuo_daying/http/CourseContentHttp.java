/*
 * Loads a course's menu entries in a single request of up to 1000 items and holds them as
 * CourseContentBean objects. requestContent sends the query with request code 1091. For that code,
 * onRequestSuccess parses body.menuList into a new list, and getContentList returns whichever list
 * is current.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.bean.CourseContentBean;

public class CourseContentHttp extends HttpRequest {
    /**
     * Empty until the first 1091 reply is parsed. Each parse replaces the list instead of
     * appending to it.
     */
    private List<CourseContentBean> menulist = new ArrayList<>();


    public CourseContentHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public List<CourseContentBean> getContentList() {
        return menulist;

    }

    public void requestContent(String id) {
        RequestParams params = new RequestParams();
        params.put("courseId", id);
        params.put("pageIndex", "1");
        // pageIndex is sent as the string "1" while pageSize is an int. One page of 1000 covers
        // the whole menu only when it has at most 1000 entries.
        params.put("pageSize", 1000);
        netClassPostRequest("http://nc.api.courseplatform.example/api/network/nc_course_menu_list", params, 1091);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        LogUtil.d("courseContentBean", "success");
        switch (requestCode) {
            case 1091:
                Log.e("courseContentBean", "success:" + jsonObject.toString());
                try {
                    // If body or menuList is absent, the exception is printed and the earlier list
                    // is kept.
                    menulist = gson.fromJson(jsonObject.getJSONObject("body").getJSONArray("menuList").toString(),
                            new TypeToken<List<CourseContentBean>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
