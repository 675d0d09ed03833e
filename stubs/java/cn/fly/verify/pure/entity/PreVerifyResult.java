// Stand-in for MobTech FlyVerify (cn.fly.verify), not served by any registry: only the members this app calls.
package cn.fly.verify.pure.entity;

/** The result of a successful pre-verification; this stand-in never produces one. */
public class PreVerifyResult {
}
