/*
 * On tap, reports an advert view for priKey, then requests the course state for videoKey.
 * GradeFragment4InitVideoBannerCourseState handles the reply.
 */
package com.talviria.appxhshouye

import com.example.libxhnet.oldapi.bean.LiveAdverInfo

internal class GradeFragment4InitVideoBannerAction(
    private val fragment: GradeFragment4,
    private val info: LiveAdverInfo
) : Function0<Unit> {

    override fun invoke() {
        // Both calls need a non-null presenter or they throw.
        fragment.presenter!!.advertisingPv(info.priKey)
        fragment.presenter!!.getCourseState(info.videoKey, GradeFragment4InitVideoBannerCourseState(fragment))
    }
}
