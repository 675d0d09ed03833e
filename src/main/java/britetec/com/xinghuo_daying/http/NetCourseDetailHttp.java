/*
 * Fetches the details of one network course from the class server and keeps the result, parsed by
 * Gson, for the caller to read. Both overloads post courseId to the same nc_course_details URL
 * with tag 109, and the second also sends userId. On a 109 reply the body object becomes a
 * NetWorkCourseBean, and its menu list is kept as well in contentList.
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
import java.util.List;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.bean.NetWorkCourseBean;

public class NetCourseDetailHttp extends HttpRequest{
    public NetCourseDetailHttp(Context mContext, INetResult mNetResult) {
        super(mContext, mNetResult);
    }
    private NetWorkCourseBean courseDetailBean;
    private List<NetWorkCourseBean.Menulist> contentList;

    public NetWorkCourseBean getCourseDetailData() {
        return courseDetailBean;
    }
    public List<NetWorkCourseBean.Menulist> getContentList() {
        return contentList;
    }

    public void requestCourseDetailData(String nvId){
        RequestParams params = new RequestParams();
        params.put("courseId",nvId);
        netClassPostRequest("http://class-server.example/api/network/nc_course_details",params,109);
    }
    //具备登陆状态的请求
    public void requestCourseDetailData(String nvId,String userId){
        RequestParams params = new RequestParams();
        params.put("courseId",nvId);
        params.put("userId",userId);
        netClassPostRequest("http://class-server.example/api/network/nc_course_details",params,109);
    }
    @Override
    public void onRequestSuccess(JSONObject data, int status) throws IOException {
        Gson gson=new Gson();
        LogUtil.d("netcourseDetial","success");
        switch (status){
            case 109:
                Log.e("netcourseDetial","success:"+data.toString());
                try {
                    // Parses the body object and not the whole reply. A missing body throws before
                    // any field changes, so both keep their earlier values; if Gson yields null,
                    // the call on the next line throws and contentList keeps its old list.
                    courseDetailBean =gson.fromJson(data.getJSONObject("body").toString(),
                            new TypeToken<NetWorkCourseBean> (){}.getType());
                    contentList=courseDetailBean.getMenulist();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
