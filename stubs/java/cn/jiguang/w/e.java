// Stand-in for an obfuscated class of the JCore SDK (cn.jiguang.w.e), not served by any registry: the SDK's own
// log store that the in-tree JLog writes to; this stand-in keeps nothing.
package cn.jiguang.w;

public class e {

    public static void a(String level, String tag, String subTag, String msg, Throwable th) {
    }
}
