/*
 * Builds a query path from the menu content, the signed-in user's phone, the menu key and the bean
 * id. It then hands that path, with item.key, to WxMini.goWxMini using the application context.
 */
package com.talviria.appxhshouye

import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.appcommon.WxMini
import com.pelvivel.libutils.app.BaseApp
import java.net.URLEncoder

internal class GradeFragment4GoMenuWxMini(
    private val item: GradeMenu,
    private val bean1: BjyyBeanYewu3
) : Function0<Unit> {

    override fun invoke() {
        // Only the content is URL-encoded, as UTF-8; the phone, homeMenuKey and bean id are
        // appended unencoded.
        val path =
            "pages/addWx/addWx?webUrl=" + URLEncoder.encode(
                item.content, "utf-8"
            ) + "&phone=" + SpUtil.getUserInfo()
                .phone + "&advertisementId=" + item.homeMenuKey + "&locationOfAdvertisement=app_mall_course&section=" + bean1.id
        WxMini.goWxMini(BaseApp.get(), item.key, path)
    }
}
