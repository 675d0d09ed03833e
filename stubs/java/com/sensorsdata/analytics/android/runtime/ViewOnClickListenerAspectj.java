// Stand-in for the Sensors Analytics SDK's AspectJ runtime (com.sensorsdata.analytics.android.runtime), not in the served SDK: only the members this app calls.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;

/**
 * The after advice woven into view clicks: it would record the click for analytics (the tracking
 * itself is not part of this build).
 */
public class ViewOnClickListenerAspectj {

    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onViewClickAOP(JoinPoint joinPoint) {
    }
}
