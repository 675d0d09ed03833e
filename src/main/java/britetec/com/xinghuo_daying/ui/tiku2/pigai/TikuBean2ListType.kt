/*
 * Gives Gson the generic type List<TikuBean2> so the list can be deserialized.
 */
package britetec.com.xinghuo_daying.ui.tiku2.pigai

import com.example.libxhnet.oldapi.bean.TikuBean2
import com.google.gson.reflect.TypeToken

class TikuBean2ListType :
    TypeToken<List<TikuBean2>>()
