/*
 * Handles three learning-card calls on one instance: fetching a card's description, activating a
 * card, and asking whether the gift pack entry is shown. Each call uses its own reply code (0, 1
 * and 2), and onRequestSuccess stores the result in the matching field, so results from different
 * calls do not overwrite each other. All three read the user id and level type from AppHolder. Any
 * reading error is rethrown as an IOException.
 */
package britetec.com.xinghuo_daying.GiftPacks.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.bean.LearnCardInfroBean;

public class LearningCardHttp extends HttpRequest {

    /**
     * Set by code 0 replies to requestCardInfo.
     */
    private LearnCardInfroBean learnCardInfroBean;//包含名称和描述

    /**
     * Boxed, so it is null until a code 2 reply arrives. Unboxing it before then throws a
     * NullPointerException.
     */
    private Boolean isShow;//大礼包是否显示
    /**
     * Holds the raw dataInfo text of a code 1 activation reply and is returned by
     * getLearnCardComBean.
     */
    private String  isACtivate;//激活返回是否成功

    public LearningCardHttp(Context ctx, INetResult netResult) {
        super(ctx, netResult);
    }

    public LearnCardInfroBean getLearnCardInfroBean() {
        return learnCardInfroBean;
    }

    public Boolean getIsShow() {
        return isShow;
    }

    public String getLearnCardComBean() {
        return isACtivate;
    }

    public void requestCardInfo(String cardcode){
        RequestParams params = new RequestParams();
        params.put("act", "getActivateDesc");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("code",cardcode);
        postRequest("http://api.example/phoneMobile.do", params, 0);
    }

    //address没有就传null
    public void requestCardCom(String cardcode,String address){
        RequestParams params = new RequestParams();
        params.put("act", "activateCode");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        params.put("code",cardcode);
        // TextUtils.isEmpty treats null and an empty string alike, so either one leaves out the
        // address key entirely.
        if(!TextUtils.isEmpty(address)){
            params.put("address",address);
        }

        // Code 1 routes the reply to the isACtivate branch.
        postRequest("http://api.example/phoneMobile.do", params, 1);
    }

    public void isDilShow(){
        RequestParams params = new RequestParams();
        params.put("act", "isDlbShow");
        params.put("userId", AppHolder.getInstance().getUser().getId());
        params.put("section", AppHolder.getInstance().getLevelType());
        // Code 2 routes the reply to the isShow branch.
        postRequest("http://api.example/phoneMobile.do", params, 2);
    }
    @Override
    public void onRequestSuccess(JSONObject response, int what) throws IOException {
        Gson mGson = new Gson();
        try {

            if(what==0) {
                learnCardInfroBean = (LearnCardInfroBean) mGson.fromJson(response.getString("dataInfo"), new TypeToken<LearnCardInfroBean>() {
                }.getType());
            }
            else if(what==1){
                Log.e("isACtivate","----请求成功----");
                isACtivate =  response.getString("dataInfo");
                Log.e("isACtivate","----isACtivate----string"+isACtivate);
            }else if(what == 2){
                // getBoolean accepts a JSON boolean or the text true or false, and throws
                // otherwise. That exception then surfaces as an IOException.
                isShow = response.getBoolean("dataInfo");
            }

        }catch (Exception e){
            e.printStackTrace();
            // The message is copied into the IOException along with the cause. For example, a
            // missing dataInfo key during activation makes the handler throw here.
            throw new IOException(e.getMessage(), e);
        }
    }
}
