package com.example.appxhmy

/**
 * Boolean callback object whose invocation ignores the result it receives.
 */
private object UpMsgCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
