/*
 * Opens the Udesk chat for the current user: the stored login token serves as identifier and
 * sdk_token, the stored User supplies nick_name, and setUserInfo runs before entryChat.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;

import cn.udesk.UdeskSDKManager;

import java.util.HashMap;
import java.util.Map;

public class UdeskUtils {
    public static void openChatView(Context context){
        Map<String,String> info = new HashMap<>();
        String token = SpUtil.getResponseLogin().getToken();
        info.put("sdk_token",token);
        info.put("nick_name",SpUtil.getUser().getNickname());
        UdeskSDKManager.getInstance().setUserInfo(context, token, info);
        UdeskSDKManager.getInstance().entryChat(context);

    }
}
