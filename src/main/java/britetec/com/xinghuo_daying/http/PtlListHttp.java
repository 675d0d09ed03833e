/*
 * Requests the list of book types, sending only the action name, and parses the reply's dataList
 * into bookTypes.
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

import britetec.com.xinghuo_daying.entity.BookType;

/**
 * 书籍类型列表 /phoneMobile.do?act=ptlList
 */
public class PtlListHttp extends HttpRequest{
    /**
     * Null until a successful reply has been parsed.
     */
    private List<BookType> bookTypes;

    public List<BookType> getBookTypes() {
        return bookTypes;
    }

    public PtlListHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }
    public void request(){
        RequestParams params = new RequestParams();
        params.put("act","ptlList");
        postRequest("http://exam-api.example/phoneMobile.do",params,0);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
            if (requestCode==0){
                Gson gson=new Gson();
                try {
                    // Each success replaces the list. If dataList is absent, the JSONException is
                    // printed and the previous value stays.
                    bookTypes=gson.fromJson(response.getString("dataList"), new TypeToken<List<BookType>>(){}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    }
}
