/*
 * Closes the JVerification one-click login authorization screen when this provider is dismissed.
 */
package com.pelvivel.appcommon.utils

import cn.jiguang.verifysdk.api.JVerificationInterface

object JiguangProvider : OneClickLoginProvider {

    override fun dismiss() {
        JVerificationInterface.dismissLoginAuthActivity()
    }
}
