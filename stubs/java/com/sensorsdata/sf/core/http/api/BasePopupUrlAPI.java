// Stand-in for the Sensors Focus SDK (com.sensorsdata.sf.core.http.api), not served by any registry: the base of
// the in-tree IDM2PopupUrl, with the URL templates it fills and the server address they start with.
package com.sensorsdata.sf.core.http.api;

import com.sensorsdata.sf.core.SFConfigOptions;

public abstract class BasePopupUrlAPI {

    protected String POP_CONFIGS_URL;
    protected String POP_DISPLAY_STATE_URL;
    protected String POP_INFO_URL;
    protected String UPLOAD_DIAGNOSE_INFO_URL;
    protected String PLATFORM_TYPE;
    protected String mBaseUrl;

    public BasePopupUrlAPI(SFConfigOptions options) {
        mBaseUrl = options.getApiBaseUrl();
    }

    public abstract String getPullPopupConfigsUrl(String id);

    public abstract String getTestPopupWindowUrl(String intervalTime);

    public abstract String getPopupDisplays(String displayUUID);

    public abstract String getDiagnoseLogs();
}
