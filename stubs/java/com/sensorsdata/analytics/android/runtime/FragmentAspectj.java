// Stand-in for the Sensors Analytics SDK's AspectJ runtime (com.sensorsdata.analytics.android.runtime), not in the served SDK: only the members this app calls.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The around advice woven into fragments' onCreateView: it runs the original body and hands back
 * its view (the analytics tracking itself is not part of this build).
 */
public class FragmentAspectj {

    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    public Object fragmentOnCreateViewMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    /** The after advice woven into fragments' onResume (the page-view tracking is not part of this build). */
    public void onResumeMethod(org.aspectj.lang.JoinPoint joinPoint) {
    }
}
