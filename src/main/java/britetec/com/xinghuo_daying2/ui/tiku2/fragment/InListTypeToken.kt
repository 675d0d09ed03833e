/*
 * Carries the full List<TikuBean2?>? type so Gson can parse JSON arrays into it.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import com.example.libxhnet.oldapi.bean.TikuBean2
import com.google.gson.reflect.TypeToken

class InListTypeToken :
    TypeToken<List<TikuBean2?>?>() {
}
