// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public abstract class DWLiveReplayLoginListener {
    public abstract void onLogin(TemplateInfo templateInfo);

    public abstract void onException(DWLiveException e);
}
