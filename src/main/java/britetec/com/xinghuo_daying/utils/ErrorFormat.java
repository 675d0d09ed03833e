/*
 * Turns a failed request's Throwable into a user-facing message. When an HTTP error carries a JSON
 * error body, its message is used; otherwise the exception's own message is. Error code "99"
 * instead posts a "service_error" event and yields an empty string.
 */
package britetec.com.xinghuo_daying.utils;

import android.util.Log;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.ErrorBody;
import britetec.com.xinghuo_daying.ui.start.ErrorActivity;

public class ErrorFormat {
    public static String format(Throwable e){
        String error = "";
        try {
            Gson gson = new Gson();
            if(e instanceof  HttpException){
                if(((HttpException) e).response().errorBody() != null){
                    ErrorBody errorBody = gson.fromJson(((HttpException) e).response().errorBody().string(), ErrorBody.class);
                    if(errorBody.message != null){
                        error = errorBody.message;
                        String code = errorBody.code;
                        // A null code throws here and lands in the catch, giving the no-connection
                        // message. Code 99 posts at most once per 2000 ms, timed through App.time,
                        // and only when App.isExistMainActivity reports no ErrorActivity.
                        if (code.equals("99")) {
                            if(!App.isExistMainActivity(ErrorActivity.class) && System.currentTimeMillis()-App.time>2000) {
                                EventBus.getDefault().post("service_error");
                                App.time = System.currentTimeMillis();
                            }
                            error = "";
                        }
                        Log.e("ssss", "code---: "+code);
                    }else {
                        error = ((HttpException) e).message();
                    }
                }else{
                    error = ((HttpException) e).message();
                }
            }else {
                error = e.getMessage();
            }
        }catch (Exception e1){
            error = "无法连接服务器，请检查当前网络！";
        }
        if(error != null && error.contains("api.service.example")){
            error = "无法连接服务器，请检查当前网络！";
        }
        return error;
    }
}
