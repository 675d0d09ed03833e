package britetec.com.xinghuo_daying.utils;

/**
 * Wraps an HTML fragment from the server in a page for a WebView: UTF-8, scaled to the device width,
 * pictures no wider than the screen. A null fragment gives an empty page.
 */
public class WebContentFormat {

    public static String format(String content) {
        return "<!doctype html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />"
                + "<style>img{max-width:100% !important;height:auto;}</style>"
                + "</head><body>" + (content == null ? "" : content) + "</body></html>";
    }
}
