// Stand-in for the HttpCore text helper (com.hd.http.util), not served by any registry: only the members this app calls.
package com.hd.http.util;

/** Text checks. */
public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
