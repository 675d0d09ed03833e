package com.pelvivel.appcommon.shence

import android.view.View
import org.json.JSONObject

/**
 * Both methods have empty bodies, so calling them records no exposure and ignores every argument.
 */
class SensorExposure {
    companion object{

        /**
         * 对指定 View 的曝光埋点(当前不做上报)
         * @param view 曝光的 View
         * @param properties 触发事件，需要传递的参数
         */
        fun saExposeView(view: View,properties: JSONObject){
        }

        /**
         * 对列表的单个 Item 的曝光埋点(当前不做上报)
         * @param view 列表 View
         * @param properties 触发事件，需要传递的参数
         * @param position 曝光 Item 的 index
         */
        fun saExposeViewList(view: View,properties: JSONObject,position: Int){
        }

    }
}
