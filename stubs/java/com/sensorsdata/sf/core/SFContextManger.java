// Stand-in for the Sensors Focus SDK (com.sensorsdata.sf.core), not served by any registry: only the members this app calls.
package com.sensorsdata.sf.core;

public class SFContextManger {

    private static final SFContextManger INSTANCE = new SFContextManger();

    private String distinctId = "";

    public static SFContextManger getInstance() {
        return INSTANCE;
    }

    public String getDistinctId() {
        return distinctId;
    }
}
