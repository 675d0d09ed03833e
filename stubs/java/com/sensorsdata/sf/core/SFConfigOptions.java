// Stand-in for the Sensors Focus SDK (com.sensorsdata.sf.core), not served by any registry: only the members this app calls.
package com.sensorsdata.sf.core;

public class SFConfigOptions {

    private final String apiBaseUrl;

    public SFConfigOptions(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }
}
