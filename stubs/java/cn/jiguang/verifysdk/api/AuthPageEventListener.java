// Stand-in for JVerification (cn.jiguang.verifysdk), not served by any registry: only the members this app calls.
package cn.jiguang.verifysdk.api;

/** Hears events of the one-tap sign-in page. */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
