// Stand-in for JVerification (cn.jiguang.verifysdk), not served by any registry: only the members this app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * One-tap sign-in with the carrier's number: there is no carrier service here, so verification is never
 * available and a sign-in attempt fails at once (the caller then offers its own login page).
 */
public class JVerificationInterface {
    private JVerificationInterface() {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(-1, "one-tap sign-in is not available", "", null);
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
