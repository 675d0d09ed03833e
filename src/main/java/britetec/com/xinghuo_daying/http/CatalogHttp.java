/*
 * Loads a course's menu from a separate course host through netClassPostRequest and keeps it as a
 * list of Catalog. requestCatalog asks for page 1 with a page size of 1000 under tag 17.
 * onRequestSuccess reads body.menuList from a tag-17 response. On any parse failure the list is
 * reset to empty, so a stale menu is not shown.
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

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.bean.Catalog;

public class CatalogHttp extends HttpRequest
{
    /**
     * Starts empty and is replaced as a whole on each tag-17 response.
     */
    private List<Catalog> catalogList = new ArrayList<>();
    private List<Catalog> catalogNewList = new ArrayList<>();

    public CatalogHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }

    public List<Catalog> getCatalogList()
    {
        return catalogList;
    }

    public void requestCatalog(String courseId, int isHide)
    {
        RequestParams params = new RequestParams();
        // A user must be set in AppHolder, because getUser() is dereferenced here.
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("courseId", courseId);
        params.put("pageIndex", 1);
        // Only page 1 is requested, with room for 1000 entries.
        params.put("pageSize", 1000);
        params.put("isHide",isHide);
        netClassPostRequest("http://course.app.example/api/network/nc_my_course_menu_list", params, 17);
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {
        Gson gson = new Gson();
        if(requestCode == 17)
        {
            try
            {
                catalogList = gson.fromJson(jsonObject.getJSONObject("body").getString("menuList"),
                        new TypeToken<List<Catalog>>(){}.getType());
            }
            catch (Exception e)
            {
                // A failure here clears the previous menu instead of keeping it, unlike most
                // parsers in this package.
                catalogList = new ArrayList<>();
                e.printStackTrace();
            }
        }
    }
}
