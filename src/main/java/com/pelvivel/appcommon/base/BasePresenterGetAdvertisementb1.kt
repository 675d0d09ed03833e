/*
 * Writes the given position onto the AdCommon and onto every advert in its advertisementList, then
 * passes that same object to onNext. The adverts are changed in place rather than copied.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.AdCommon
import com.example.libxhnet.oldapi.bean.Advert

internal class BasePresenterGetAdvertisementb1(
    private val position: String,
    private val onNext: (AdCommon) -> Unit
) : (AdCommon) -> Unit {
    override fun invoke(adCommon: AdCommon) {
        adCommon.position=position
        for (advert in adCommon.advertisementList) {
            advert.position=position
        }
        onNext(adCommon)
    }
}
