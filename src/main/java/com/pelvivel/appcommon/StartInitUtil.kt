package com.pelvivel.appcommon

import android.app.Application
import cn.jiguang.api.utils.JCollectionAuth
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/**
 * Starts the third-party SDKs that may run only after the user has accepted the privacy agreement
 * (SpUtil.agreement): MyApp calls init at launch once the agreement stands, the home tab calls it
 * right after the user accepts.
 */
class StartInitUtil private constructor() {

    private var initialized = false

    fun init(application: Application) {
        // The agreement can be accepted while the app runs after a launch that skipped this, so a
        // second call finds everything started already.
        if (initialized) {
            return
        }
        initialized = true
        // MyApp switches JPush's data collection off until the agreement is accepted.
        JCollectionAuth.setAuth(application, true)
        // Analytics: every SensorsDataAPI.sharedInstance() call in the app reports through this
        // instance once it is started.
        SensorsDataAPI.startWithConfigOptions(application, SAConfigOptions(SENSORS_SERVER_URL))
    }

    companion object {
        private const val SENSORS_SERVER_URL = "YOUR_SENSORS_SERVER_URL"

        @Volatile
        private var instance: StartInitUtil? = null

        @JvmStatic
        fun get(): StartInitUtil? {
            if (instance == null) {
                synchronized(StartInitUtil::class.java) {
                    if (instance == null) {
                        instance = StartInitUtil()
                    }
                }
            }
            return instance
        }
    }
}
