package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.google.gson.reflect.TypeToken

internal class ConfigView4MapType : TypeToken<Map<String, String>>()
