package com.pelvivel.appcommon

/**
 * Version codes of the app's editions, compared with the installed version code
 * (BanbenCommonUtilszbiz1.change_version_code).
 */
object VersionInfo {
    /**
     * Version code of the third national edition.
     */
    const val NATION3 = 3
}
