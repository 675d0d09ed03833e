/*
 * Captures the HomeData2 type as a Gson TypeToken for typed deserialization.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.oldapi.bean.HomeData2
import com.google.gson.reflect.TypeToken

class GradeFragmentHomeDataType : TypeToken<HomeData2>()
