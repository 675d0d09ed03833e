package com.pelvivel.appcommon.libuser1

/**
 * Which kind of host the shared modules run in: the full application (MyApp) or a module's own
 * stand-alone shell, and the host's package name.
 */
class UserDataApp private constructor() {

    /**
     * True when the modules run inside a library/stand-alone shell rather than the full app.
     */
    var isLib: Boolean = false
        private set

    var applicationPackage: String = ""
        private set

    fun set_application(isLib: Boolean, packageName: String) {
        this.isLib = isLib
        this.applicationPackage = packageName
    }

    companion object {
        private val instance = UserDataApp()

        @JvmStatic
        fun get(): UserDataApp = instance
    }
}
