/*
 * Requests the details of one of the user's network courses and stores them as an NcDetails
 * object. requestNcDetail sends the course id, with the user id from AppHolder, under code 16. On
 * that code, onRequestSuccess reads body.networkCourse and deserializes it for getNcDetails to
 * return.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.bean.NcDetails;

public class MyNetClassDetailHttp extends HttpRequest {

    public MyNetClassDetailHttp(Context context, INetResult netResult) {
        super(context, netResult);
    }

    private NcDetails ncDetails;

    public NcDetails getNcDetails() {
        return ncDetails;
    }

    public void requestNcDetail(String courseId) {
        RequestParams params = new RequestParams();
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("courseId", courseId);
        // The request goes through netClassPostRequest rather than postRequest, which is the path
        // used here for the course service.
        netClassPostRequest("http://course.api.example/api/network/nc_my_course_details", params, 16);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        Gson gson = new Gson();
        if (requestCode == 16) {
            try {
                // The course is taken as a string from the nested body object and then parsed by
                // Gson. A missing body or networkCourse key throws JSONException, which is printed
                // and leaves ncDetails unchanged.
                String netCourseString = response.getJSONObject("body").getString("networkCourse");
                ncDetails = gson.fromJson(netCourseString, NcDetails.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
