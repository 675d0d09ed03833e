/*
 * Dismisses by posting a DismissFlyVerifyActivityEvent to the default EventBus for any registered
 * subscriber.
 */
package com.pelvivel.appcommon.utils

import org.greenrobot.eventbus.EventBus

/**
 * 提供OneClickLoginProvider
 */
object FlyVerifyProvider : OneClickLoginProvider {

    override fun dismiss() {
        EventBus.getDefault().post(DismissFlyVerifyActivityEvent())
    }

}
