// Stand-in for MobTech FlyVerify (cn.fly.verify), not served by any registry: only the members this app calls.
package cn.fly.verify.pure.entity;

/** What the carrier asks the sign-in page to show: its terms link. */
public class UiElement {
    private String privacyUrl;

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
