// Stand-in for JVerification (cn.jiguang.verifysdk), not served by any registry: only the members this app calls.
package cn.jiguang.verifysdk.api;

/** One agreement shown on the sign-in page: its name, its page and the text that follows it. */
public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
