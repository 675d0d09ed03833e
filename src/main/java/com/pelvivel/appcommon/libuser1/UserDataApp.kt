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

    /**
     * For a module's own stand-alone shell: whether the login screens come from a library module,
     * and the package that holds them (set_lib_other by the other modules' shells, naming the
     * login module; set_lib_login by the login module's own shell, naming itself).
     */
    var isLibLogin: Boolean = false
        private set

    var loginPackage: String = ""
        private set

    fun set_lib_other(isLib: Boolean, packageName: String) {
        this.isLibLogin = isLib
        this.loginPackage = packageName
    }

    fun set_lib_login(isLib: Boolean, packageName: String) {
        this.isLibLogin = isLib
        this.loginPackage = packageName
    }

    companion object {
        private val instance = UserDataApp()

        @JvmStatic
        fun get(): UserDataApp = instance
    }
}
