// Stand-in for the RichText library (com.zzhoujay.richtext), not served by any registry: only the members this app calls.
package com.zzhoujay.richtext;

/** Whether rendered text is cached. */
public enum CacheType {
    none, layout, all
}
