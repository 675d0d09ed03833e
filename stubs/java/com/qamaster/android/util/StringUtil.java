// Stand-in for the QAMaster SDK's string helper (com.qamaster.android.util), not served by any registry: only the members this app calls.
package com.qamaster.android.util;

public class StringUtil {

    public static String join(Iterable<?> parts, String separator) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(part);
        }
        return builder.toString();
    }
}
