/*
 * A no-argument callback whose body does nothing.
 */
package com.pelvivel.appcommon.base

private object ChangeIdentityEmptyAction : () -> Unit {
    override fun invoke() {}
}
