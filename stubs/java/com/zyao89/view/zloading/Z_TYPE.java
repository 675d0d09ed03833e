// Stand-in for ZLoading (com.zyao89.view.zloading), not served by any registry: only the members this app calls.
package com.zyao89.view.zloading;

/** The loading animation's kind. */
public enum Z_TYPE {
    STAR_LOADING
}
