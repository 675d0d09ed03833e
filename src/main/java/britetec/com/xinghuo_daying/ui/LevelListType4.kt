/*
 * A second Gson type token that also captures the Level type.
 */
package britetec.com.xinghuo_daying.ui

import com.example.libxhnet.oldapi.bean.Level
import com.google.gson.reflect.TypeToken

class LevelListType4 : TypeToken<Level>()
