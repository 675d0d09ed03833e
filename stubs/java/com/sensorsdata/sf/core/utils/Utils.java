// Stand-in for the Sensors Focus SDK (com.sensorsdata.sf.core.utils), not served by any registry: only the members this app calls.
package com.sensorsdata.sf.core.utils;

public class Utils {

    private static String project = "default";

    public static String getProject() {
        return project;
    }
}
