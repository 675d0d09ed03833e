package com.example.appxhmy

/**
 * String callback object whose invocation ignores the passed value.
 */
private object ResumeStringCallback : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
