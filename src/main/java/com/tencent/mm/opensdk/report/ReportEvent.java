package com.tencent.mm.opensdk.report;

import org.json.JSONObject;

/** One report event, sent as its JSON form. */
public class ReportEvent {

    private final JSONObject json;

    public ReportEvent(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }
}
