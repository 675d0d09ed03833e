// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public abstract class DWLiveReplayLoginListener {
    /** Older SDK form of the login callback; a listener overrides this one or the one with the marquee. */
    public void onLogin(TemplateInfo templateInfo) {
    }

    public void onLogin(TemplateInfo templateInfo, com.bokecc.sdk.mobile.live.pojo.Marquee marquee) {
    }

    public abstract void onException(DWLiveException e);
}
