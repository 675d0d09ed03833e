/*
 * Fetches one book's details under tag 7, adding the user id when a user is present. It keeps the
 * book and the coupon templates listed inside it. onRequestSuccess parses both from the dataInfo
 * object. A JSON error here is rethrown as an IOException instead of only being printed.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.BookDetail;
import britetec.com.xinghuo_daying.entity.CouponTemplate;

public class BookViewHttp extends HttpRequest
{
    private BookDetail book;
    private List<CouponTemplate> templateList;

    public BookDetail getBook()
    {
        return book;
    }

    public List<CouponTemplate> getTemplateList()
    {
        return templateList;
    }

    public BookViewHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }

    public void request(String bookId)
    {
        RequestParams params = new RequestParams();
        params.put("act", "bookView");
        params.put("bookId", bookId);
        // The user id is optional here. Without a user, the request carries only act and bookId.
        if(AppHolder.getInstance().getUser() != null)
            params.put("userId", AppHolder.getInstance().getUser().getId());
        postRequest("http://app.example/phoneMobile.do", params, 7);
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {
        Gson gson = new Gson();
        if(requestCode == 7)
        {
            try
            {
                book = gson.fromJson(jsonObject.getString("dataInfo"), new TypeToken<BookDetail>() {}.getType());
                // dataInfo is read again as an object to get its couponTemplateList array. If that
                // array is missing, book has already been updated while templateList keeps its old
                // value.
                templateList = gson.fromJson(jsonObject.getJSONObject(
                        "dataInfo").getJSONArray("couponTemplateList").toString(), new TypeToken<List<CouponTemplate>>(){}.getType());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                // The JSONException is wrapped so that it fits the method's declared IOException
                // and reaches whoever called onRequestSuccess.
                throw new IOException(e);
            }
        }
    }
}
