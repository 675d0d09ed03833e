/*
 * Requests either the user's activated book list or a listening detail found by a scanned code,
 * and parses the reply according to the type field. Both request methods use request code 7, so
 * the handler cannot tell them apart by code. It reads dataInfo as one WordScreenListenDetail when
 * type is 1 and as a list of Books otherwise. The caller therefore sets type through setType
 * before the reply arrives.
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
import britetec.com.xinghuo_daying.entity.Book;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;

/**
 * 真题备考
 */
public class RealExamHttp extends HttpRequest {
    public RealExamHttp(Context context, INetResult iNetResult) {
        super(context, iNetResult);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Starts at -1, so until setType(1) is called every reply is parsed as a book list.
     */
    private int type=-1;
    
    public WordScreenListenDetail getDetail() {
        return detail;
    }

    private WordScreenListenDetail detail;
    private List<Book> books;

    public List<Book> getBooks() {
        return books;
    }
    
    public void request(String levelType,int type ) {
        // Any exception while building or posting the request is caught and dropped, and the
        // method returns normally without reporting it.
        try {
            RequestParams params = new RequestParams();

            params.put("act", "bookActivationList");
            params.put("userId", AppHolder.getInstance().getUser().getId());
            // This argument is only sent to the server. It does not change the field that decides
            // how the reply is parsed.
            params.put("type", type);
            params.put("levelType", levelType);
            postRequest("http://exam-api.example/phoneMobile.do", params, 7);
        }catch (Exception e){
            
        }
    }
    
    /**
     * 扫码精听
     */
    public void requestByScanCode(String levelType,String code ) {
        RequestParams params=new RequestParams();
        params.put("act", "listenByQrCode");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("code", code);
        params.put("levelType", levelType);
        // This uses the same code 7 as request, so set type to 1 first for the reply to fill
        // detail.
        postRequest("http://exam-api.example/phoneMobile.do", params, 7);
    }

    @Override
    public void onRequestSuccess(JSONObject response, int requestCode) throws IOException {
        if (requestCode==7){
            Gson gson=new Gson();
            try {
                // Only one of detail and books is written per reply. The other keeps whatever an
                // earlier reply left in it.
                if (type==1) {
                    detail = gson.fromJson(response.getString("dataInfo"), new TypeToken<WordScreenListenDetail>() {
                    }.getType());
                }else {
                    books = gson.fromJson(response.getString("dataInfo"), new TypeToken<List<Book>>() {}.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
