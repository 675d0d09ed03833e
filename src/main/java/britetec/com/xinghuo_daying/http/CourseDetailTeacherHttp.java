/*
 * Loads the teachers of a course in a single request of up to 1000 rows and holds them as
 * CourseDetailTeacherBean objects. requestTeacherInfo sends the query with request code 1092. For
 * that code, onRequestSuccess parses body.teacherList into a new list, and getTeacherList returns
 * the current one.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.bean.CourseDetailTeacherBean;

public class CourseDetailTeacherHttp extends HttpRequest {
    /**
     * Empty until a 1092 reply is parsed, and each reply replaces the list.
     */
    private List<CourseDetailTeacherBean> teacherList = new ArrayList<>();


    public CourseDetailTeacherHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public List<CourseDetailTeacherBean> getTeacherList() {
        return teacherList;
    }

    public void requestTeacherInfo(String id) {
        RequestParams params = new RequestParams();
        params.put("courseId", id);
        params.put("pageSize", 1000);
        params.put("pageIndex", 1);
        // Code 1092 matches the parsing case below. Teachers beyond the first 1000 are not
        // requested.
        netClassPostRequest("http://nc.api.courseplatform.example/api/network/nc_course_teacher_list", params, 1092);
    }


    @Override
    public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException {
        Gson gson = new Gson();
        switch (requestCode) {
            case 1092:
                Log.e("courseContentBean", "success:" + jsonObject.toString());
                try {
                    // A missing body or teacherList key is printed and skipped, which leaves the
                    // earlier list unchanged.
                    teacherList = gson.fromJson(jsonObject.getJSONObject("body").getJSONArray("teacherList").toString(),
                            new TypeToken<List<CourseDetailTeacherBean>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

}
