package britetec.com.xinghuo_daying.common

/**
 * The version codes of the app's editions: the same table the program keeps in
 * com.pelvivel.appcommon.VersionInfo.
 */
typealias VersionInfo = com.pelvivel.appcommon.VersionInfo
