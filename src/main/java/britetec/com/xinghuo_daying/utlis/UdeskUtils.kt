package britetec.com.xinghuo_daying.utlis

/** The earlier version's name for UdeskUtils, which the program has as com.pelvivel.appcommon.utils.UdeskUtils. */
typealias UdeskUtils = com.pelvivel.appcommon.utils.UdeskUtils
