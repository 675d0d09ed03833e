/*
 * Supplies a Gson type token that captures the Map<String, String> generic type.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import com.google.gson.reflect.TypeToken

internal class ConfigViewTypeToken : TypeToken<Map<String, String>>() {
}
