/*
 * Builds the request URLs for popup configs, popup info, display state and diagnose-log upload.
 * Each fills a template set in the constructor with the base URL, the project from Utils, and a
 * fixed platform and SDK version. Where an id is URL-encoded as UTF-8, an encoding failure is
 * logged and an empty string is returned.
 */
package com.sensorsdata.sf.core.http.api;

import com.sensorsdata.sf.core.SFConfigOptions;
import com.sensorsdata.sf.core.SFContextManger;
import com.sensorsdata.sf.core.utils.SFLog;
import com.sensorsdata.sf.core.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class IDM2PopupUrl extends BasePopupUrlAPI {

    public IDM2PopupUrl(SFConfigOptions options) {
        super(options);
        // The %s slots are filled by position, so each template's placeholder order must match the
        // argument order in its getter below.
        POP_CONFIGS_URL = "%s/sfo/user_popup_configs?distinct_id=%s&project=%s&platform=%s&sdk_version=%s";
        POP_DISPLAY_STATE_URL = "%s/sfo/popup_displays?popup_display_uuids=%s&project=%s";
        POP_INFO_URL = "%s/sfo/popup_windows/%s?project=%s&platform=%s&sdk_version=%s&distinct_id=%s";
        UPLOAD_DIAGNOSE_INFO_URL = "%s/sfo/user_diagnose_logs?project=%s";
        PLATFORM_TYPE = "ANDROID";
    }

    @Override
    public String getPullPopupConfigsUrl(String id) {
        try {
            String encodeId = URLEncoder.encode(id, "UTF-8");
            return String.format(POP_CONFIGS_URL, mBaseUrl, encodeId, Utils.getProject(), PLATFORM_TYPE, "0.7.1");
        } catch (UnsupportedEncodingException e) {
            SFLog.printStackTrace(e);
        }

        return "";
    }

    @Override
    public String getTestPopupWindowUrl(String intervalTime) {
        try {
            String encodeId = URLEncoder.encode(SFContextManger.getInstance().getDistinctId(), "UTF-8");
            // intervalTime fills the path segment after popup_windows. The distinct id is read
            // from SFContextManger rather than taken as a parameter.
            return String.format(POP_INFO_URL, mBaseUrl, intervalTime, Utils.getProject(), PLATFORM_TYPE, "0.7.1", encodeId);
        } catch (UnsupportedEncodingException e) {
            SFLog.printStackTrace(e);
        }
        return "";
    }

    @Override
    public String getPopupDisplays(String displayUUID) {
        // displayUUID is inserted as given, without URL-encoding.
        return String.format(POP_DISPLAY_STATE_URL, mBaseUrl, displayUUID, Utils.getProject());
    }

    @Override
    public String getDiagnoseLogs() {
        return String.format(UPLOAD_DIAGNOSE_INFO_URL, mBaseUrl, Utils.getProject());
    }
}
