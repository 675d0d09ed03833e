/*
 * Sends a banner tap to Banner2Detail.toBannerDetail. It passes the grade item, the advert, two
 * fixed location labels and the fragment's presenter.
 */
package com.talviria.appxhshouye

import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.jiekou.Banner2Detail

internal class GradeFragment4InitBanner1Navigation(
    private val bannerRouter: Banner2Detail,
    private val gradeItem: GradeBean,
    private val item: Advert,
    private val fragment: GradeFragment4
) : Function0<Unit> {

    override fun invoke() {
        // The presenter must be a BasePresenter or the cast throws.
        bannerRouter.toBannerDetail(
            gradeItem, item, "首页中间banner", "1号",
            fragment.presenter as BasePresenter
        )
    }
}
