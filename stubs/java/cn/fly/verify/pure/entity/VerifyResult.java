// Stand-in for MobTech FlyVerify (cn.fly.verify), not served by any registry: only the members this app calls.
package cn.fly.verify.pure.entity;

/** The result of a successful one-tap verification; this stand-in never produces one. */
public class VerifyResult {
    private String token;
    private String opToken;
    private String operator;
    private String securityPhone;
    private UiElement uiElement;

    public String getToken() {
        return token;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public UiElement getUiElement() {
        return uiElement;
    }
}
