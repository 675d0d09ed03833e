// Stand-in for the Udesk SDK (cn.udesk), not served by any registry: only the members this app calls.
package cn.udesk;

import android.content.Context;

import java.util.Map;

/** Customer-service chat: there is no Udesk service here, so no chat screen opens. */
public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(Context context, String sdkToken, Map<String, String> info) {
    }

    public void entryChat(Context context) {
    }

    public void entryChat(Context context, udesk.core.model.Product product) {
    }

    public void toLanuchChatAcitvity(Context context) {
        entryChat(context);
    }
}
