/*
 * Forwards the AchievementBean it receives to onNext unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.AchievementBean

internal class BasePresenterGetAchievementBadges1(private val onNext: (AchievementBean) -> Unit) :
    (AchievementBean) -> Unit {
    override fun invoke(it: AchievementBean) {
        onNext(it)
    }
}
