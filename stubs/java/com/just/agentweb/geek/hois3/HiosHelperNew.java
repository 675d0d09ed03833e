// Stand-in for the AgentWeb "geek" routing helper (com.just.agentweb.geek.hois3), not served by any registry: only the members this app calls.
package com.just.agentweb.geek.hois3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens the screen a link names. "app://ACTION{act}?key={s}value&..." starts the activity whose intent action is
 * ACTION, with each query pair as a String extra ({s} marks a string value); an http(s) link opens the web page
 * screen set by config(), with the link as the "url" extra.
 */
public class HiosHelperNew {
    private static final String APP_SCHEME = "app://";
    private static final String ACT = "{act}";
    private static final String STRING = "{s}";
    private static String webPageAction;

    private HiosHelperNew() {
    }

    /** The intent action of the screen that shows web pages. */
    public static void config(String webAction) {
        webPageAction = webAction;
    }

    public static void resolveAd(Activity activity, Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        if (url.startsWith(APP_SCHEME)) {
            String rest = url.substring(APP_SCHEME.length());
            int q = rest.indexOf('?');
            String target = q < 0 ? rest : rest.substring(0, q);
            if (target.endsWith(ACT)) {
                target = target.substring(0, target.length() - ACT.length());
            }
            intent = new Intent(target);
            if (q >= 0) {
                for (String pair : rest.substring(q + 1).split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    if (value.startsWith(STRING)) {
                        value = value.substring(STRING.length());
                    }
                    intent.putExtra(key, value);
                }
            }
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            if (webPageAction == null) {
                return;
            }
            intent = new Intent(webPageAction);
            intent.putExtra("url", url);
        } else {
            return;
        }
        Context starter = activity != null ? activity : context;
        if (starter == null) {
            return;
        }
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }
}
