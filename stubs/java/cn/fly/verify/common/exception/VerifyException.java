// Stand-in for MobTech FlyVerify (cn.fly.verify), not served by any registry: only the members this app calls.
package cn.fly.verify.common.exception;

public class VerifyException extends Exception {
    public VerifyException(String message) {
        super(message);
    }
}
