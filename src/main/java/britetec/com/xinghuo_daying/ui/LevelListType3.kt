/*
 * A Gson type token that captures the Level type for deserialization.
 */
package britetec.com.xinghuo_daying.ui

import com.example.libxhnet.oldapi.bean.Level
import com.google.gson.reflect.TypeToken

class LevelListType3 : TypeToken<Level>()
