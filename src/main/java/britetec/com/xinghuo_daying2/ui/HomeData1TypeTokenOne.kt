/*
 * Gson TypeToken that captures HomeData1 as a reflective type for deserialization.
 */
package britetec.com.xinghuo_daying2.ui

import com.example.libxhnet.oldapi.bean.HomeData1
import com.google.gson.reflect.TypeToken

internal class HomeData1TypeTokenOne : TypeToken<HomeData1>() {
}
