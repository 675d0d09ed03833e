/*
 * A Gson type token for Map<String, String>, letting the generic type be known at runtime.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import com.google.gson.reflect.TypeToken

private class StringMapTypeToken : TypeToken<Map<String, String>>()
