// Stand-in for the CC video SDK (com.bokecc.sdk.mobile), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.exception.DreamwinException;

/** Hears a CC player's failures. */
public interface OnDreamWinErrorListener {
    void onPlayError(DreamwinException exception);
}
