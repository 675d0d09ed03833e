/*
 * Captures HomeData2 as a Gson TypeToken for generic type deserialization.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.HomeData2
import com.google.gson.reflect.TypeToken

class GradeFragment1HomeData2TypeToken internal constructor() : TypeToken<HomeData2>()
