/*
 * Binds an external account, given by type and openId, to a user through act bindAccount. There
 * are three variants, each posting under tag 0. request takes the user id from AppHolder, and
 * requestBind takes it as an argument. requestNoBind also sends the mobile phone, password, level
 * type and nickname, and posts to the https form of the endpoint. No response data is kept.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;

import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;

public class BindAccountHttp extends HttpRequest
{
 public void request(int type, String openId)
 {
  RequestParams params = new RequestParams();
  params.put("act", "bindAccount");
  // A user must be set in AppHolder. requestBind covers the case where the id comes from somewhere
  // else.
  params.put("userId", AppHolder.getInstance().getUser().getId());
  params.put("type", type);
  params.put("openId", openId);
  postRequest("http://app.example/phoneMobile.do", params, 0);
 }

 public void requestBind(String userId, int type, String openId)
 {
  RequestParams params = new RequestParams();
  params.put("act", "bindAccount");
  params.put("userId", userId);
  params.put("type", type);
  params.put("openId", openId);
  postRequest("http://app.example/phoneMobile.do", params, 0);
 }

 public void requestNoBind(String userId,int type, String openId,String nickName,String levelType,String password,String mobilephone)
 {
  RequestParams params = new RequestParams();
  params.put("act", "bindAccount");
  params.put("userId", userId);
  params.put("type", type);
  params.put("openId", openId);
  params.put("mobilephone", mobilephone);
  params.put("password", password);
  params.put("levelType", levelType);
  params.put("nickName", nickName);
  // Only this variant, which sends the password, uses https. The other two variants post over
  // plain http.
  postRequest("https://app.example/phoneMobile.do", params, 0);
 }

 @Override
 public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
 {
 }

 public BindAccountHttp(Context context, INetResult iNetResult)
 {
  super(context, iNetResult);
 }
}
