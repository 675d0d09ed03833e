package britetec.com.xinghuo_daying.utlis

/** The earlier version's name for SensorExposure, which the program has as com.pelvivel.appcommon.shence.SensorExposure. */
typealias SensorExposure = com.pelvivel.appcommon.shence.SensorExposure
