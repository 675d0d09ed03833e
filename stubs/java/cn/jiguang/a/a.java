// Stand-in for an obfuscated class of the JCore SDK (cn.jiguang.a.a), not served by any registry: the flag the
// in-tree JLog reads (whether logs also go to the SDK's own log store; off).
package cn.jiguang.a;

public class a {

    public static boolean h_2 = false;
}
