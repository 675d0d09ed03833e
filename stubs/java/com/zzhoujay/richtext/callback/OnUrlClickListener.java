// Stand-in for the RichText library (com.zzhoujay.richtext), not served by any registry: only the members this app calls.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    /** True when the click was handled. */
    boolean urlClicked(String url);
}
