/*
 * Sends a banner tap to Banner2Detail.toBannerDetail with the grade item, the advert and two fixed
 * labels. Unlike the Banner1 and Banner3 navigations, it passes no presenter.
 */
package com.talviria.appxhshouye

import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.jiekou.Banner2Detail

internal class GradeFragment4InitBanner2Navigation1(
    private val bannerRouter: Banner2Detail,
    private val gradeItem: GradeBean,
    private val item: Advert
) : Function0<Unit> {

    override fun invoke() {
        bannerRouter.toBannerDetail(gradeItem, item, "首页上方banner", "1号")
    }
}
