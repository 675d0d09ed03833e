/*
 * Empty no-argument action that performs nothing when invoked.
 */
package com.pelvivel.appcommon.base

private object ChangeUserInfoEmptyAction : () -> Unit {
    override fun invoke() {}
}
