// Stand-in for the Sensors Analytics SDK's AspectJ runtime (com.sensorsdata.analytics.android.runtime), not in the served SDK: only the members this app calls.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

/**
 * The after advice woven into list item clicks: it would record the click for analytics (the
 * tracking itself is not part of this build).
 */
public class AdapterViewOnItemClickListenerAspectj {

    private static final AdapterViewOnItemClickListenerAspectj INSTANCE = new AdapterViewOnItemClickListenerAspectj();

    public static AdapterViewOnItemClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onItemClickAOP(JoinPoint joinPoint) {
    }
}
